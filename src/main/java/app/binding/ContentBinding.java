package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for more than one layout. The type value tells them apart, and the fields hold that
 * layout's views.
 */
public final class ContentBinding
{
    public final int type;
    public final Object btnSettings;
    public final Object btnSaveData;
    public final TextView emptyAccountsText;
    public final TextView emptyGeneratedPasswordsText;
    public final Object passwordManagerContainer;
    public final ConstraintLayout root;
    public final Object savedPasswordsContainer;

    /**
     * Both containers and both buttons are stored as Object, so callers cast them back to a view
     * type before use.
     */
    public ContentBinding(ConstraintLayout root, View cl_passwordManager, View cl_savedPasswords, Button btnSaveData, Button btnSettings, TextView emptyAccountsText, TextView emptyGeneratedPasswordsText, int type)
    {
        this.type = type;
        this.root = root;
        passwordManagerContainer = cl_passwordManager;
        savedPasswordsContainer = cl_savedPasswords;
        this.btnSaveData = btnSaveData;
        this.btnSettings = btnSettings;
        this.emptyAccountsText = emptyAccountsText;
        this.emptyGeneratedPasswordsText = emptyGeneratedPasswordsText;
    }

    public ConstraintLayout getRoot()
    {
        // Every layout type has the same root.
        switch(type)
        {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
