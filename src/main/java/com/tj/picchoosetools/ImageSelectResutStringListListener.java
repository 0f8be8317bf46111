package com.tj.picchoosetools;

import java.util.List;

/**
 * Receives the file paths of the chosen (or taken) images.
 */
public interface ImageSelectResutStringListListener {
    void callBack(List<String> resultList);
}
