/*
 * Home-screen entry that holds only a URL for HTML content; it keeps no ETag, so saving one does
 * nothing and reading one returns null.
 */
package com.calrifen.beans;

public class HtmlHomeItem implements HomeScreenItem {

    private String htmlUrl;

    public HtmlHomeItem(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    @Override
    public void saveLoadedEtag() {
        //stub
    }

    @Override
    public String getETagIdLoaded() {
        return null;//stub
    }

    @Override
    public String getType() {
        return "Html";
    }

    @Override
    public int hashCode() {
        // The hash comes from the class name alone, so every HtmlHomeItem hashes alike whatever
        // URL it holds.
        return this.getClass().getName().hashCode();
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
