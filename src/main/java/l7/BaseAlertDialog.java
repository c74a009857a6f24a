/*
 * Builds an AlertDialog from a Bundle of arguments and reports through an activity-wide
 * SharedViewModel instead of callbacks. When shown, it wires each present button and sends
 * DIALOG_SHOWN, and each click sends the matching event tagged with getTag(). Subclasses fill the
 * same Bundle keys through arguments in onCreate, while newInstance does it for plain use.
 * Receivers tell dialogs apart by dialogTag, so the tag given when showing a dialog is what
 * identifies its events.
 */
package l7;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * An alert dialog whose shown state and button clicks go, tagged with the dialog's fragment tag,
 * to the activity's SharedViewModel, so the activity and its fragments decide what they do.
 */
public class BaseAlertDialog extends DialogFragment {

    public enum EventType {
        DIALOG_SHOWN, POSITIVE_BUTTON_CLICKED, NEGATIVE_BUTTON_CLICKED, NEUTRAL_BUTTON_CLICKED
    }

    public static class Event {
        public final String dialogTag;
        public final EventType type;

        public Event(String dialogTag, EventType type) {
            this.dialogTag = dialogTag;
            this.type = type;
        }
    }

    /** The one dialog-event channel of an activity. */
    public static class SharedViewModel extends ViewModel {
        /**
         * A PublishSubject keeps no past events, so a subscriber that attaches after a click never
         * sees it.
         */
        private final PublishSubject<Event> events = PublishSubject.create();

        public Observable<Event> observeEvents() {
            return events;
        }

        public void sendEvent(Event event) {
            events.onNext(event);
        }
    }

    public static BaseAlertDialog newInstance(String title, String message, int layoutId,
                                              String positiveText, String negativeText,
                                              String neutralText, boolean autoDismiss) {
        BaseAlertDialog dialog = new BaseAlertDialog();
        dialog.setArguments(arguments(title, message, layoutId, positiveText, negativeText, neutralText, autoDismiss));
        return dialog;
    }

    protected static Bundle arguments(String title, String message, int layoutId, String positiveText,
                                      String negativeText, String neutralText, boolean autoDismiss) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("layout_id", layoutId);
        args.putString("positive_text", positiveText);
        args.putString("negative_text", negativeText);
        args.putString("neutral_text", neutralText);
        args.putBoolean("auto_dismiss", autoDismiss);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Scoping the view model to the activity gives every dialog and fragment of that activity
        // the same event stream.
        SharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        int layoutId = args.getInt("layout_id");
        // 0 means no custom view.
        if (layoutId != 0)
            builder.setView(getLayoutInflater().inflate(layoutId, null));
        if (args.getString("positive_text") != null)
            builder.setPositiveButton(args.getString("positive_text"), null);
        if (args.getString("negative_text") != null)
            builder.setNegativeButton(args.getString("negative_text"), null);
        if (args.getString("neutral_text") != null)
            builder.setNeutralButton(args.getString("neutral_text"), null);
        AlertDialog dialog = builder.create();
        // Buttons can be fetched only once the dialog is shown, hence the wiring here. A button
        // whose text was null does not exist, and bindButton skips it.
        dialog.setOnShowListener(d -> {
            bindButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE), viewModel, EventType.POSITIVE_BUTTON_CLICKED);
            bindButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), viewModel, EventType.NEGATIVE_BUTTON_CLICKED);
            bindButton(dialog.getButton(AlertDialog.BUTTON_NEUTRAL), viewModel, EventType.NEUTRAL_BUTTON_CLICKED);
            viewModel.sendEvent(new Event(getTag(), EventType.DIALOG_SHOWN));
        });
        return dialog;
    }

    private void bindButton(Button button, SharedViewModel viewModel, EventType type) {
        if (button == null) return;
        button.setOnClickListener((View v) -> {
            viewModel.sendEvent(new Event(getTag(), type));
            // With auto_dismiss false, the dialog stays open after the event is sent.
            if (requireArguments().getBoolean("auto_dismiss"))
                dismiss();
        });
    }
}
