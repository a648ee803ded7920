// Stand-in for androidx AppCompatActivity (not served here): a FragmentActivity; the app's own classes supply the action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
