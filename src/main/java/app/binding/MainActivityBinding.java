/*
 * Keeps the bottom navigation view, toolbar and toolbar title of the main activity layout. The
 * root, app bar and toolbar image passed to the constructor are not kept.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding
{
    public final BottomNavigationView botAppbarMainNavigationView;
    public final Toolbar tb_mainActivity;
    public final TextView tvToolbarMainActivity;

    public MainActivityBinding(ConstraintLayout rootView, AppBarLayout appBar_mainActivity, BottomNavigationView bnv_mainActivity, ImageView ibToolbarMainActivity, Toolbar tb_mainActivity, TextView tvToolbarMainActivity)
    {
        // The navigation view is stored under a name different from its parameter,
        // bnv_mainActivity.
        botAppbarMainNavigationView = bnv_mainActivity;
        this.tb_mainActivity = tb_mainActivity;
        this.tvToolbarMainActivity = tvToolbarMainActivity;
    }
}
