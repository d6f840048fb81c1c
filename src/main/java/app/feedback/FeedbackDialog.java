/*
 * Builds a feedback dialog with a multi-line text box, a two-column grid of fixed problem options
 * and a submit button that works only while at least one option is selected or text has been
 * typed. selectedOptions maps each option view to "0" or "1" and is the state shared by three
 * pieces of code: OptionClickListener flips it, submitOption reads it to switch the button, and
 * SubmitClickListener reads it to build the report. The caller assigns listener, which the close
 * and submit paths use to report through AdStatsReporter.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.baidu.mobads.tools.AIChatActivity;
import com.baidu.mobads.tools.R;
import com.baidu.mobads.tools.widget.BaseRelativeLayout;

import stats.AdStatsReporter;
import app.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FeedbackDialog extends Dialog {
    public final Context context;
    /**
     * Text and outline color for a chosen option, and fill color of the enabled submit button.
     */
    public final int highlightColor = Color.parseColor("#FF6A4E");
    public EditText inputEdit;
    /**
     * Null unless the caller assigns it; close and submit report only when it is set, and both
     * cast it to one concrete class, so it must be an instance of that class.
     */
    public FeedbackListener listener;
    public LinearLayout errorContainer;
    /**
     * Keys are the option views and values are "1" when selected and "0" otherwise; spacer cells
     * are never keys. HashMap order is unspecified, so code that walks this map sees options in no
     * fixed order.
     */
    public final HashMap<TextView, String> selectedOptions = new HashMap<>();
    /**
     * Labels for the option grid, filled by initProblems and laid out two per row.
     */
    public List<String> problems = new ArrayList();

    public interface FeedbackListener {
    }

    public FeedbackDialog(AIChatActivity activity) {
        super(activity);
        this.context = activity;
        setContentView(R.layout.dialog_ai_bot_feedback);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = 80;
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Color 0 is fully transparent, so the dialog shows no window background of its own and
        // only the layout's backgrounds are drawn.
        gradientDrawable.setColor(0);
        window.setBackgroundDrawable(gradientDrawable);
        // Zero decor padding lets the content reach the edges of the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        initInput();
        initProblems();
        initSubmitButton();
        initCloseButton();
    }

    public BaseRelativeLayout contentView;
    public TextView submitButton;

    /**
     * Wraps a new EditText in a container that fills custom_container's width at 81dp tall; the
     * text watcher keeps the submit button in step with the typed text.
     */
    public final void initInput() {
        contentView = new BaseRelativeLayout(context);
        RelativeLayout relativeLayout = findViewById(R.id.custom_container);
        int padding = DimenUtils.dpToPx(context, 10f);
        contentView.setBackgroundResource(R.drawable.bg_input_round_corner);

        int inputPadding = padding;
        int inputLength = 500;
        int color = -8026747;
        inputEdit = new EditText(context);
        inputEdit.setId(3841);
        // Text starts at the top-left of the 81dp box.
        inputEdit.setGravity(Gravity.TOP | Gravity.LEFT);
        inputEdit.setTextSize(14.0f);
        inputEdit.setTextColor(context.getResources().getColor(R.color.black));
        // Alpha 127 out of 255 draws the hint at about half the opacity of that color.
        inputEdit.setHintTextColor(ColorUtils.setAlphaComponent(color, 127));
        // The filter caps the text at 500 characters, so longer typed or pasted text is cut off.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        contentView.setBackground(context.getResources().getDrawable(R.drawable.bg_feedback_input));
        inputEdit.setPadding(inputPadding, inputPadding, inputPadding, inputPadding);
        inputEdit.setInputType(262144);
        inputEdit.setSingleLine(false);
        inputEdit.setHint("期待你的反馈和意见让我持续成长");

        BaseRelativeLayout.a_2 layoutParams = new BaseRelativeLayout.a_2(-1, -1);
        contentView.addView(inputEdit, layoutParams);

        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 81f));
        relativeLayout.addView(contentView, mainLayoutParams);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so deleting the last character while no option is selected
                // turns the button back off.
                submitOption(FeedbackDialog.this);
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds view; any failure, such as a missing input
     * service, is only logged so the caller's next steps still run.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager inputManager;
        try {
            inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 2 marks the right-hand cell, which gets an 8dp left gap. Width 0 with weight 1 splits
     * the row evenly. An empty label makes an invisible spacer that keeps a lone option at half
     * width and is never added to selectedOptions.
     */
    public final void addOption(LinearLayout linearLayout, String label, int index) {
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(13.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DimenUtils.dpToPx(context, 10f), 0, DimenUtils.dpToPx(context, 10f));
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(Color.BLACK);
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_feedback_content_no_select));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(index == 2 ? DimenUtils.dpToPx(context, 8f) : 0, 0, 0, 0);
        layoutParams.weight = 1.0f;
        linearLayout.addView(textView, layoutParams);
        if (TextUtils.isEmpty(label)) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        // Only real labels are tracked: each starts as "0" and gets a listener that toggles it.
        // SubmitClickListener later reads the label back from the key view.
        if (selectedOptions != null) {
            selectedOptions.put(textView, "0");
            textView.setOnClickListener(new OptionClickListener(this));
        }
    }

    public final void initCloseButton() {
        ((ImageView) findViewById(R.id.close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The keyboard is hidden first, while the dialog window still exists.
                hideKeyboard(view);
                FeedbackListener feedbackListener = FeedbackDialog.this.listener;
                if (feedbackListener != null) {
                    // Reports the activity's stored record with event code 4, the same code the
                    // submit path uses, but without setting its content.
                    AIChatActivity activity = ((com.baidu.mobads.tools.a_2) feedbackListener).a;
                    AdStatsReporter.report(activity, activity.f, 4);
                }
                // Dismisses even when no listener is set.
                FeedbackDialog.this.dismiss();
            }
        });
    }

    public final void initProblems() {
        errorContainer = findViewById(R.id.error_container);
        problems.add("答非所问");
        problems.add("回答无法解决问题");
        problems.add("回答展现冗长不易读");
        problems.add("回答片面");
        problems.add("无法理解该回答");
        problems.add("回答速度太慢了");

        // Walks the labels two at a time: with six labels, i takes 0, 2 and 4, and each row gets a
        // pair.
        for (int i = 0; i < problems.size(); i += 2) {
            // True only when i is the last index, which happens for an odd count: with five
            // labels, i = 4 gives 5 > 4, so that label shares its row with an empty spacer and
            // stays half width.
            if (i + 1 > problems.size() - 1) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                String problem = problems.get(i);
                addOption(row, problem, 1);
                addOption(row, "", 2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each row is inset 14dp on the left, top and right with no bottom margin, so rows
                // are separated by their top margins alone.
                layoutParams.setMargins(DimenUtils.dpToPx(context, 14f), DimenUtils.dpToPx(context, 14f), DimenUtils.dpToPx(context, 14f), 0);
                if (errorContainer != null) {
                    errorContainer.addView(row, layoutParams);
                }
            } else {
                String firstProblem = problems.get(i);
                String secondProblem = problems.get(i + 1);
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                addOption(row, firstProblem, 1);
                addOption(row, secondProblem, 2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DimenUtils.dpToPx(context, 14f), DimenUtils.dpToPx(context, 14f), DimenUtils.dpToPx(context, 14f), 0);
                if (errorContainer != null) {
                    errorContainer.addView(row, layoutParams);
                }
            }
        }
    }

    /**
     * Only looks the button up; it starts with no click listener, and submitOption attaches one
     * once the input allows submitting.
     */
    public final void initSubmitButton() {
        submitButton = findViewById(R.id.submit_btn);
    }

    // Enables the submit button once an option is selected or text is entered, disables it otherwise.
    public static void submitOption(FeedbackDialog dialog) {
        boolean hasSelection;
        boolean canSubmit;
        // Finds whether any value is "1"; the loop stops at the first match.
        Iterator<String> iterator = dialog.selectedOptions.values().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                hasSelection = false;
                break;
            } else if (TextUtils.equals("1", iterator.next())) {
                hasSelection = true;
                break;
            }
        }
        // With no option selected, any non-empty text still allows submitting, and a null input
        // box counts as empty.
        if (!hasSelection) {
            if (dialog.inputEdit == null || TextUtils.isEmpty(dialog.inputEdit.getText())) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        } else {
            canSubmit = true;
        }
        TextView textView = dialog.submitButton;
        if (textView != null) {
            // Having a click listener doubles as the enabled flag: setting it to null makes
            // hasOnClickListeners false again. Each branch acts only on a real change of state, so
            // repeated calls leave the button as it is.
            if (textView.hasOnClickListeners()) {
                if (!canSubmit) {
                    dialog.submitButton.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_feedback_button_no_click));
                    dialog.submitButton.setOnClickListener(null);
                }
            } else if (canSubmit) {
                GradientDrawable gradientDrawable;
                textView = dialog.submitButton;
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setColor(dialog.highlightColor);
                float radius = DimenUtils.dpToPx(dialog.context, 34.0f);
                // GradientDrawable takes eight radii, an x and y pair for each corner, so all four
                // corners get the same 34dp rounding.
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                textView.setBackground(gradientDrawable);
                dialog.submitButton.setOnClickListener(new SubmitClickListener(dialog));
            }
        }
    }
}
