package base;

/** A plain page: the base sets its layout and title in onCreate. */
public abstract class BasePageActivity extends BaseActivity {
}
