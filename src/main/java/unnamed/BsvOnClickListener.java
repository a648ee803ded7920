package unnamed;

// Click on a list item or map marker: position, key, name and the item.
public interface BsvOnClickListener {
    boolean onItemClick(int pos, String key, String name, Object obj);
}
