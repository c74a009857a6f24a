/*
 * Shows a URL in a fully expanded bottom sheet with share, download and copy actions, and reports
 * the chosen action back to the host activity. newInstance stores the URL in the fragment's
 * arguments, which onViewCreated and the click handler both read. The host is captured in
 * onAttach, with a fallback in onViewCreated, and must implement DialogResultListener. A tap
 * builds an Intent carrying the URL and an action string, dismisses the sheet, then calls
 * onDialogResult with OK.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolia.downloader.R;

import app.databinding.AbstractLinkMenuBinding;
import dialog.DialogResultListener;

public class BrowserContextMenuDialog extends BottomSheetDialogFragment {

    private static final String TAG = BrowserContextMenuDialog.class.getSimpleName();
    private AbstractLinkMenuBinding binding;
    /**
     * Host activity that receives results; deliverResult casts it to DialogResultListener, and
     * that cast throws if the host does not implement it.
     */
    private AppCompatActivity listener;

    private void deliverResult(Intent intent, DialogResultListener.ResultCode resultCode) {
        // Dismissed before the callback, so the sheet is already closing when the host acts on the
        // result.
        dismiss();

        ((DialogResultListener) listener).onDialogResult(intent, resultCode);
    }

    private void onMenuItemClick(View view) {
        Intent output = new Intent();
        output.putExtra("url", requireArguments().getString("url"));

        // An id outside these three leaves the action unset, and the Intent is still delivered
        // with OK.
        switch (view.getId()) {
            case R.id.share:
                output.setAction("action_share");
                break;
            case R.id.download_from_link:
                output.setAction("action_download");
                break;
            case R.id.copy_link:
                output.setAction("action_copy");
                break;
        }
        deliverResult(output, DialogResultListener.ResultCode.OK);
    }

    private final View.OnClickListener clickListener = view -> onMenuItemClick(view);

    /**
     * Arguments survive fragment recreation, so the URL is read back from them rather than kept in
     * a field.
     */
    public static BrowserContextMenuDialog newInstance(String url) {
        BrowserContextMenuDialog instance = new BrowserContextMenuDialog();

        Bundle args = new Bundle();
        args.putString("url", url);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other context leaves listener null for onViewCreated to fill.
        if (context instanceof AppCompatActivity) {
            listener = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.browser_context_menu_dialog, container, true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            // This fallback cast throws if getActivity() does not return an AppCompatActivity.
            listener = (AppCompatActivity) getActivity();
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the sheet is adjusted once, on the first layout pass,
                        // and not again on later passes.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(
                                (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet));
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // With a peek height of 0, a collapsed state shows none of the sheet.
                        behavior.setPeekHeight(0);
                    }
                });

        String url = requireArguments().getString("url");
        // With no URL the title keeps the text from the layout.
        if (url != null) {
            binding.title.setText(url);
        }

        // One shared listener serves all three actions; onMenuItemClick tells them apart by view
        // id.
        binding.share.setOnClickListener(clickListener);
        binding.downloadFromLink.setOnClickListener(clickListener);
        binding.copyLink.setOnClickListener(clickListener);
    }
}
