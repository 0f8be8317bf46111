/*
 * Carries one search keyword as an event. REFRESH_LIST is the channel key that SearchNewsFragment
 * observes. It is built once, at class load, from the BASE prefix.
 */
package cn.solmelio.dmggpt.ui.search.bean;

/***
 *
 * 刷新界面的标记符
 */
public class SearchMessageEvent {
    public static String REFRESH_LIST ="";
    private static String BASE = "tjsearch";
    private String keyWord;


    static {
        REFRESH_LIST  = BASE + "resh_btwordlist";
    }

    public SearchMessageEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
