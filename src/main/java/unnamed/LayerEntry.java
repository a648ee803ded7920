package unnamed;

// One line of the map layer list: a category, or a layer with its file, size, name, style and caption.
public final class LayerEntry {
    public boolean isCategory;
    public String id;
    public String file;
    public String width;
    public String name;
    public String style;
    public String caption;
}
