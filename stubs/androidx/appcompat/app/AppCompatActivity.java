// Stand-in for androidx.appcompat's AppCompatActivity, whose real classes need Gradle-made
// resources. SDKHuanXi only extends it and is never started, so it adds nothing to Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
