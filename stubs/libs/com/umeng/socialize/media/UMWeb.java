// Stand-in for Umeng Share (not the library): a web link card to share; the plain stand-in
// shares nothing, so the card keeps no content.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
