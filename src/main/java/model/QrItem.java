package model;

/** A QR-code row: its title and the link it encodes. */
public class QrItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only settable here; the class has no getter for url.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
