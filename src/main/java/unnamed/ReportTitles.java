package unnamed;

// The subject line of a report sent from the app.
public final class ReportTitles {
    private ReportTitles() {
    }

    public static String compose(String title, String tag) {
        return (tag == null) ? title : title + " " + tag;
    }
}
