/*
 * Runs the first step of contributing a novel: the user picks a property, a publish route and a
 * work form from action sheets, and for a doujin work also types a source work name and two
 * character names. Each pick stores the sheet position in a selected index and updates its label,
 * and both the sheets and the text watcher call updateNextButton, which enables Next only when the
 * required input is present. goNext turns the indices into enum values through the parallel
 * attributes, publishes and forms lists, packs them into a WorksAddWorksCoverBinding and starts
 * WorkContribute2Activity with it under "bundleKey". A BlankItem event finishes this screen.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankItem;
import com.prirator.alwaysshow.server.model.WorksAddWorksCoverBinding;
import com.prirator.alwaysshow.server.type.EnumWorksAttribute;
import com.prirator.alwaysshow.server.type.EnumWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksPublish;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkContribute1Activity extends BaseActivity {

    @BindView(R.id.et_work_name)
    EditText etWorkName;
    @BindView(R.id.et_work_character1)
    EditText etWorkCharacter1;
    @BindView(R.id.et_work_character2)
    EditText etWorkCharacter2;
    @BindView(R.id.textView_next)
    TextView textViewNext;
    @BindView(R.id.view_property_value)
    TextView viewPropertyValue;
    @BindView(R.id.view_property)
    RelativeLayout viewProperty;
    @BindView(R.id.view_publish_type)
    RelativeLayout viewPublishType;
    @BindView(R.id.view_publish_type_value)
    TextView viewPublishTypeValue;
    @BindView(R.id.view_work_form)
    RelativeLayout viewWorkForm;
    @BindView(R.id.view_work_form_value)
    TextView viewWorkFormValue;
    @BindView(R.id.view_content)
    View viewContent;

    /**
     * Labels from string-array resources; a sheet position indexes both the array and the matching
     * enum list below, so each array must list its items in the same order as that list.
     */
    private String[] propertyNames;
    private String[] publishTypeNames;
    private String[] workFormNames;

    /**
     * A value of -1 means nothing is chosen yet; updateNextButton keeps Next disabled while any of
     * the three is negative, and that is what lets goNext index the lists without a check.
     */
    private int selectedProperty = -1;  // 属性
    private int selectedPublishType = -1;  // 发表途径
    private int selectedWorkForm = -1;  // 作品形式

    /**
     * Filled in initViews, where the order of adds is what maps a sheet position to an enum; for
     * example, property position 2 gives BL.
     */
    private List<EnumWorksAttribute> attributes = new ArrayList<>();
    private List<EnumWorksPublish> publishes = new ArrayList<>();
    private List<EnumWorksForm> forms = new ArrayList<>();

    // 填写的数据
    private WorksAddWorksCoverBinding workData;

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.contribute_work_title), true);
    }

    @Override
    protected void loadBundle() {
    }

    @Override
    protected void initViews() {
        super.initViews();

        propertyNames = getResources().getStringArray(R.array.contribute_properties);
        publishTypeNames = getResources().getStringArray(R.array.contribute_publish_type);
        workFormNames = getResources().getStringArray(R.array.contribute_work_form);

        attributes.add(EnumWorksAttribute.None);
        attributes.add(EnumWorksAttribute.BG);
        attributes.add(EnumWorksAttribute.BL);
        attributes.add(EnumWorksAttribute.GL);
        publishes.add(EnumWorksPublish.Author);
        publishes.add(EnumWorksPublish.Debut);
        publishes.add(EnumWorksPublish.Exclusive);
        forms.add(EnumWorksForm.Original);
        forms.add(EnumWorksForm.Doujin);

        // The doujin fields start hidden because no form is chosen yet, and updateNextButton then
        // disables Next because all three indices are still -1.
        viewContent.setVisibility(View.INVISIBLE);
        updateNextButton();

        // One shared watcher re-checks the Next button on every edit of any of the three fields.
        etWorkName.addTextChangedListener(textWatcher);
        etWorkCharacter1.addTextChangedListener(textWatcher);
        etWorkCharacter2.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_work_contribute;
    }

    @OnClick({R.id.view_property, R.id.view_publish_type, R.id.view_work_form, R.id.textView_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_property:
                this.showPropertySheet();
                break;
            case R.id.view_publish_type:
                this.showPublishTypeSheet();
                break;
            case R.id.view_work_form:
                this.showWorkFormSheet();
                break;
            case R.id.textView_next:
                this.goNext();
                break;
        }
    }

    private AlertView propertySheet;

    private void showPropertySheet() {
        this.hideKeyboard();
        // A new sheet is built on every tap, so this field always refers to the most recent one.
        this.propertySheet = new AlertView.Builder()
                .setContext(this).setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(propertyNames)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // A position of -1 is ignored, which leaves the earlier selection and its
                        // label unchanged.
                        if (position == -1)
                            return;

                        WorkContribute1Activity.this.selectedProperty = position;
                        WorkContribute1Activity.this.viewPropertyValue.setText(WorkContribute1Activity.this.propertyNames[position]);
                        WorkContribute1Activity.this.updateNextButton();
                    }
                })
                .build();

        this.propertySheet.setCancelable(true);
        this.propertySheet.show();
    }

    private AlertView publishTypeSheet;

    private void showPublishTypeSheet() {
        this.hideKeyboard();
        this.publishTypeSheet = new AlertView.Builder()
                .setContext(this).setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(publishTypeNames)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == -1)
                            return;

                        WorkContribute1Activity.this.selectedPublishType = position;
                        WorkContribute1Activity.this.viewPublishTypeValue.setText(WorkContribute1Activity.this.publishTypeNames[position]);
                        WorkContribute1Activity.this.updateNextButton();
                    }
                })
                .build();

        this.publishTypeSheet.setCancelable(true);
        this.publishTypeSheet.show();
    }

    private AlertView workFormSheet;

    private void showWorkFormSheet() {
        this.hideKeyboard();
        this.workFormSheet = new AlertView.Builder()
                .setContext(this).setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(workFormNames)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == -1)
                            return;

                        WorkContribute1Activity.this.selectedWorkForm = position;
                        WorkContribute1Activity.this.viewWorkFormValue.setText(WorkContribute1Activity.this.workFormNames[position]);
                        WorkContribute1Activity.this.updateNextButton();
                        // Position 1 is Doujin in the forms list, so only that choice shows the
                        // name and character fields; picking Original hides them again without
                        // clearing their text.
                        if (position == 1)
                            WorkContribute1Activity.this.viewContent.setVisibility(View.VISIBLE);
                        else
                            WorkContribute1Activity.this.viewContent.setVisibility(View.INVISIBLE);
                    }
                })
                .build();

        this.workFormSheet.setCancelable(true);
        this.workFormSheet.show();
    }

    private void updateNextButton() {
        // 检测输入的内容：属性、发表途径、作品形式、同人作品
        boolean enabled = true;
        // Example: property 0, publish 2 and form 1 (Doujin) with the second character empty gives
        // false, while the same picks with form 0 give true whatever the text fields hold.
        if (selectedProperty < 0 || selectedPublishType < 0 || selectedWorkForm < 0)
            enabled = false;
        else if (forms.get(selectedWorkForm) == EnumWorksForm.Doujin) {
            String name = etWorkName.getText().toString();
            String c1 = etWorkCharacter1.getText().toString();
            String c2 = etWorkCharacter2.getText().toString();
            if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(c1) || StringUtils2.isEmpty(c2))
                enabled = false;
        }
        this.textViewNext.setEnabled(enabled);
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are required by the interface and
     * are left empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A disabled view gets no clicks, so this runs only after updateNextButton has enabled Next,
     * which means all three indices are valid here.
     */
    private void goNext() {
        String name = etWorkName.getText().toString();
        String character1 = etWorkCharacter1.getText().toString();
        String character2 = etWorkCharacter2.getText().toString();

        // A new binding is built on each press, so changing a choice and pressing Next again sends
        // fresh data.
        workData = new WorksAddWorksCoverBinding();
        if (forms.get(selectedWorkForm) == EnumWorksForm.Doujin) {
            // The three names must all differ from one another; for example, name "A" with
            // characters "B" and "B" shows the toast and stays on this screen. The comparison is
            // exact, so a difference in case or spaces counts as a different name.
            if (character1.equals(character2) || name.equals(character1) || name.equals(character2)) {
                showFailedToast(getString(R.string.character1_could_not_equal_character2));
                return;
            }

            workData.setDoujinWorks(name);
            workData.setDoujinCharacter1(character1);
            workData.setDoujinCharacter2(character2);
        }
        // The type is set to Novel for every work, and the other three fields take each enum's
        // value(), which WorkContribute2Activity turns back into enums with getFromValue.
        workData.setWorksType(EnumWorksType.Novel.value());
        workData.setWorksAttribute(attributes.get(selectedProperty).value());
        workData.setWorksPublish(publishes.get(selectedPublishType).value());
        workData.setWorksForm(forms.get(selectedWorkForm).value());

        Intent intent = new Intent(this, WorkContribute2Activity.class);
        intent.putExtra("bundleKey", workData);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread; WorkContribute2Activity posts a BlankItem after the work is
     * created, so this step closes as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankItem event) {
        // 作品创建成功，退出
        this.finish();
    }
}
