package unnamed;

// Told when a time on the tide graph is chosen
public interface TideItemClickListener {
    void onActivityClicked(TideDate time);
}
