package android.support.v7.app;

/**
 * The app's AppCompatActivity: the parent of cn.ixlara.com.base.BaseActivity.
 */
public class MAppCompatActivity extends AppCompatActivity {
}
