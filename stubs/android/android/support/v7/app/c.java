// Stand-in for the support library's AppCompatActivity (obfuscated android.support.v7.app.c): a plain Activity.
package android.support.v7.app;

public class c extends android.app.Activity {
}
