/*
 * Groups the views of a settings row in four untyped fields, and through a second constructor the
 * views of another layout. bind looks up each required child of a given view in a fixed order and
 * builds the row binding only when all four are present. Otherwise it throws, naming the first
 * missing id. Because the fields are Object, using them needs a cast.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemSettingBinding
{
    public final Object rootView;
    public final Object iconView;
    public final Object switchView;
    public final Object titleView;

    /**
     * bind requires the card view, but no field stores it.
     */
    public ItemSettingBinding(LinearLayout rootView, MaterialCardView cardView3, ImageView imgItemSetting, SwitchCompat switchItemSetting, TextView txtTitleItemSetting)
    {
        this.rootView = rootView;
        this.iconView = imgItemSetting;
        this.switchView = switchItemSetting;
        this.titleView = txtTitleItemSetting;
    }

    // Also holds the views of a layout with two buttons, a material button and a list.
    public ItemSettingBinding(ConstraintLayout rootView, Button button, MaterialButton actionButton, Button secondaryButton, RecyclerView recyclerView)
    {
        this.rootView = rootView;
        // In this layout the field names do not match their contents. switchView holds the
        // material button, iconView the secondary button, and titleView the list.
        // The first button is dropped.
        this.switchView = actionButton;
        this.iconView = secondaryButton;
        this.titleView = recyclerView;
    }

    /**
     * Lookups run cardView3, imgItemSetting, switchItemSetting, then txtTitleItemSetting. For
     * example, if the image and the switch are both absent, the message names imgItemSetting,
     * because the switch is never searched. The view itself is cast to LinearLayout, so a root of
     * another type fails with ClassCastException after all four children are found.
     */
    public static ItemSettingBinding bind(View view)
    {
        // findChildViewById searches the descendants of view for the id and returns null when none
        // matches.
        MaterialCardView cardView = ViewBindings.findChildViewById(view, R.id.cardView3);
        if(cardView != null)
        {
            ImageView imgItemSetting = ViewBindings.findChildViewById(view, R.id.imgItemSetting);
            if(imgItemSetting != null)
            {
                SwitchCompat switchItemSetting = ViewBindings.findChildViewById(view, R.id.switchItemSetting);
                if(switchItemSetting != null)
                {
                    TextView txtTitleItemSetting = ViewBindings.findChildViewById(view, R.id.txtTitleItemSetting);
                    if(txtTitleItemSetting != null)
                    {
                        return new ItemSettingBinding((LinearLayout)view, cardView, imgItemSetting, switchItemSetting, txtTitleItemSetting);
                    }
                    else
                    {
                        // getResourceName converts the int id into its package-qualified resource
                        // name for the message.
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTitleItemSetting)));
                    }
                }
                else
                {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.switchItemSetting)));
                }
            }
            else
            {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imgItemSetting)));
            }
        }
        else
        {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cardView3)));
        }
    }
}
