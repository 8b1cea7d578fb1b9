package searchwidget;

public final class SearchWidgetSettings {
    /** The search widget's option flags. */
    public static int flag;
}
