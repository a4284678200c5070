/*
 * Plain data holder for a titled group of PageItem entries, each carrying a page title, a page
 * index and a position.
 */
package com.nordetor.dmxxyykbdd.diandu;

import java.util.List;

public class PageGroup {
    public String title;
    public List<PageItem> items;
    /**
     * index has no accessor and is reached only by direct field access.
     */
    public int index;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<PageItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<PageItem> getItems() {
        return items;
    }

    public static class PageItem {
        public String getPageTitle() {
            return this.pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String pageTitle;
        public int pageIndex;
        public int position;
    }
}
