/*
 * Shared base for chapter forms. It keeps the send button's enabled state and the description
 * counter in step with the name and description input, and tracks the chosen visibility status and
 * publish date. Subclasses supply the validation, unsaved-input check and submit action, and this
 * class calls them from the text watcher, the click handler, the date picker and back handling.
 * Choosing Reservation shows a publish date chosen in a picker limited to the next full hour
 * through one year later. Subclasses read the picked date from publishDate when sending.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.TimePickerView;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

public abstract class BaseChapterActivity extends BaseActivity {
    @BindView(R.id.radioGroup_publish)
    RadioGroup radioGroupPublish;
    @BindView(R.id.textView_publish_date)
    TextView textViewPublishDate;
    @BindView(R.id.et_chapter_name)
    EditText etChapterName;
    @BindView(R.id.et_chapter_description)
    EditText etChapterDescription;
    @BindView(R.id.textView_send)
    TextView textViewSend;
    @BindView(R.id.radioButton_visible)
    RadioButton radioButtonVisible;
    @BindView(R.id.radioButton_invisible)
    RadioButton radioButtonInvisible;
    @BindView(R.id.radioButton_reservation)
    RadioButton radioButtonReservation;
    @BindView(R.id.textView_count)
    TextView textViewCount;

    /**
     * Starts as Open and changes only through the three status radio buttons. Subclasses read it
     * to decide validity and what to send.
     */
    protected EnumChapterVisableStatus visibleStatus = EnumChapterVisableStatus.Open;
    /**
     * Shown only as the upper figure in the counter; it is not applied to the text field here.
     */
    private int maxLength;

    @Override
    public void initViews() {
        super.initViews();
        // initDatePicker sets publishDate, so the date is already set when the send button and
        // counter are first updated for the empty fields.
        maxLength = getResources().getInteger(R.integer.chapter_content_max_length);
        etChapterName.addTextChangedListener(textWatcher);
        etChapterDescription.addTextChangedListener(textWatcher);
        initDatePicker();
        textViewSend.setEnabled(isFormValid());
        updateCountText();
    }

    @OnClick({R.id.textView_send, R.id.radioButton_visible, R.id.radioButton_invisible, R.id.radioButton_reservation,
            R.id.textView_publish_date})
    public void onViewClicked(View view) {
        // Each status button sets the status and shows the date line only for Reservation. It then
        // re-checks the send button and refreshes the date text.
        switch (view.getId()) {
            case R.id.textView_send:
                submitChapter();
                break;
            case R.id.radioButton_visible:
                visibleStatus = EnumChapterVisableStatus.Open;
                textViewPublishDate.setVisibility(View.GONE);
                textViewSend.setEnabled(isFormValid());
                updatePublishDateText();
                break;
            case R.id.radioButton_invisible:
                visibleStatus = EnumChapterVisableStatus.Closed;
                textViewPublishDate.setVisibility(View.GONE);
                textViewSend.setEnabled(isFormValid());
                updatePublishDateText();
                break;
            case R.id.radioButton_reservation:
                visibleStatus = EnumChapterVisableStatus.Reservation;
                textViewPublishDate.setVisibility(View.VISIBLE);
                textViewSend.setEnabled(isFormValid());
                updatePublishDateText();
                break;
            case R.id.textView_publish_date:
                // Opens the picker at the current publishDate, which initDatePicker has already
                // set.
                Calendar now2 = Calendar.getInstance();
                now2.setTime(publishDate);
                datePicker.setDate(now2);
                datePicker.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when the subclass reports unsaved input. Confirming then runs
        // the normal back behaviour.
        if (hasUnsavedInput()) {
            backDialog = new AlertView.Builder().setContext(this).setStyle(AlertView.Style.Alert).setTitle("").setMessage(getString(R.string.add_chapter_back_alert_message))
                    .setCancelText(getString(R.string.btn_cancel)).setDestructive(new String[]{getString(R.string.btn_confirm)}).setOnItemClickListener((dialog1, position) -> {
                        if (position != AlertView.CANCELPOSITION) {
                            // The qualified super call reaches the inherited back behaviour rather
                            // than this override, which would show the dialog again.
                            BaseChapterActivity.super.onBackPressed();
                        }
                    }).build();
            backDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    protected void updatePublishDateText() {
        // A date that has passed resets the picker range and publishDate to the next full hour
        // before formatting. For example, a 14:00 pick still shown at 14:05 becomes 15:00.
        if (publishDate != null) {
            Date now = new Date();
            if (publishDate.getTime() < now.getTime()) {
                initDatePicker();
            }
            String dateStr = DateFormat.format("yyyy-MM-dd HH:mm", publishDate).toString();
            textViewPublishDate.setText(dateStr);
        } else {
            textViewPublishDate.setText("");
        }
    }

    private void updateCountText() {
        int length = etChapterDescription.getText().length();
        // Formats the current description length and the configured maximum into the word_count
        // string, for example 120 and 5000.
        textViewCount.setText(getString(R.string.word_count, length, maxLength));
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke in either field, so the send button and the counter follow
            // the current text.
            textViewSend.setEnabled(isFormValid());
            updateCountText();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    protected abstract boolean isFormValid();

    protected abstract boolean hasUnsavedInput();

    protected abstract void submitChapter();

    /**
     * Rebuilt each time initDatePicker runs, so its range starts from the latest next full hour.
     */
    TimePickerView datePicker;

    protected Calendar minPublishDate;
    protected Calendar maxPublishDate;
    protected Date publishDate;

    // Publishing can be scheduled from the next full hour up to one year after that
    protected void initDatePicker() {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        minPublishDate = Calendar.getInstance();
        // Hour plus one with minute 0 gives the next full hour. Calendar's lenient set carries
        // hour 24 into the next day, so 23:40 becomes 00:00 on the following day.
        minPublishDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY) + 1, 0);

        maxPublishDate = Calendar.getInstance();
        // Derived from the minimum, so it falls on the same month, day and hour one year later.
        maxPublishDate.set(minPublishDate.get(Calendar.YEAR) + 1, minPublishDate.get(Calendar.MONTH), minPublishDate.get(Calendar.DAY_OF_MONTH),
                minPublishDate.get(Calendar.HOUR_OF_DAY), 0);

        // Each call replaces any earlier pick with the minimum.
        publishDate = minPublishDate.getTime();

        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keep the picked time inside the allowed range
                if (date.getTime() < minPublishDate.getTime().getTime()) {
                    publishDate = minPublishDate.getTime();
                } else if (date.getTime() > maxPublishDate.getTime().getTime()) {
                    publishDate = maxPublishDate.getTime();
                } else {
                    publishDate = date;
                }
                // The text and the send button are refreshed after the clamp, so both show the
                // value actually stored.
                updatePublishDateText();
                textViewSend.setEnabled(isFormValid());
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(minPublishDate, maxPublishDate).build();
    }

    /**
     * Held in a field while shown. Subclasses keep their own confirmation dialog in askDialog.
     */
    AlertView backDialog;

    AlertView askDialog;

    @Override protected int getContentLayout() {
        // Subclasses use this layout unless they override it, and the binding class looks up its
        // view ids.
        return R.layout.activity_add_new_chapter;
    }
}
