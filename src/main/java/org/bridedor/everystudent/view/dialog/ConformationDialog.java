/*
 * Builds a yes-or-no dialog whose title and id travel in its arguments, while the listener and the
 * objects to hand back are kept in plain fields. A caller creates it with getInstance, then calls
 * setListener and saveObjects before showing it. A click on either button reports to the listener
 * and then dismisses the dialog.
 */
package org.bridedor.everystudent.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.databinding.DialogConformationBinding;

/**
 * Asks a yes or no question and answers it to its listener with the dialog id and the saved
 * objects. It closes only through a button, so every caller gets an answer.
 */
public class ConformationDialog extends DialogFragment implements View.OnClickListener {

    public static final String TITLE_KEY = "title";
    public static final String DIALOG_ID_KEY = "dialog_id";

    private DialogConformationBinding binding;
    private ConformationDialogListener listener;
    private Object[] objects;

    /**
     * The title resource and the id are stored in the arguments bundle, so onCreateView and
     * onClick read them back from there.
     */
    public static ConformationDialog getInstance(int titleRes, int dialogId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TITLE_KEY, titleRes);
        bundle.putInt(DIALOG_ID_KEY, dialogId);
        ConformationDialog dialog = new ConformationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The listener lives only in this field, so a dialog that the framework recreates has none
     * until it is set again.
     */
    public void setListener(ConformationDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The objects come back in onConformation.
     */
    public void saveObjects(Object... objects) {
        this.objects = objects;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, Back or a touch outside would close the dialog without ever reaching
        // onClick.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogConformationBinding.inflate(inflater, container, false);
        binding.title.setText(getArguments().getInt(TITLE_KEY));
        binding.yes.setOnClickListener(this);
        binding.no.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Only the yes view counts as yes; any other view passes false. Objects is null if
            // saveObjects was never called.
            listener.onConformation(getArguments().getInt(DIALOG_ID_KEY), view == binding.yes, objects);
        }
        // This runs even when no listener is set, so either button always closes the dialog.
        dismiss();
    }

    public interface ConformationDialogListener {
        void onConformation(int dialogId, boolean isYesButton, Object[] objects);
    }
}
