/*
 * Stand-in for the refresh library's RefreshLayout under its obfuscated name (outside code): m() sets the
 * load-more listener, j() ends loading with no more data, h() ends loading, c() ends refreshing.
 */
package ab;

import android.view.ViewGroup;

public interface f_2 {
    f_2 m(cb.e_2 listener);

    ViewGroup getLayout();

    f_2 j();

    f_2 h();

    f_2 c();
}
