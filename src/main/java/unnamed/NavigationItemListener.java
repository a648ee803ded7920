package unnamed;

import com.google.android.material.navigation.NavigationView;

// Receives the navigation drawer's item selections.
public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
