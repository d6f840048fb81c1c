/*
 * Builds a settings page where the user picks an ad product type, template, style, interaction,
 * material type and orientation from six linked drop-down lists, then saves the choice to the
 * "ad_tools" shared preferences and reports usage events. The option tree comes from the asset
 * spinner_select.json, and each file in the component asset folder adds its own name to the
 * support lists of templates whose id matches one of its top-level keys. Two maps translate
 * between internal keys and Chinese display labels: the lists show labels, while saved JSON holds
 * keys. onCreateView builds the maps, lists and restored selections before onViewCreated attaches
 * the change listeners, and refreshSpinners rebuilds the dependent lists whenever a product type
 * or template changes.
 */
package app.adconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.tools.R;

import adtools.AdSdkInfo;
import adtools.AdToolsPrefs;
import stats.AdEventRecord;
import stats.AdStatsReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置子页
 */
public final class AdConfigFragment extends Fragment {

    /**
     * The installed version's major and minor numbers are compared, the minor as two digits: "9.4"
     * counts as 9.04 and blocks the page, while "9.37.1" counts as 9.37 and passes.
     */
    public static final Double minSdkVersion = 9.37;
    /**
     * Turns a display label back into its key for saving and reporting. It has more entries than
     * labelByKey, such as template labels, and two labels both map to "feed_native_template", so
     * it is not a plain inverse.
     */
    public HashMap keyByLabel;
    /**
     * Turns an internal key into the label shown in a list. Keys with no entry are shown as they
     * are, which is how template names (already labels in the asset) appear.
     */
    public HashMap labelByKey;
    public Spinner prodTypeSpinner;
    public Spinner prodTemplateSpinner;
    public Spinner prodStyleSpinner;
    public Spinner interactTypeSpinner;
    public Spinner materialTypeSpinner;
    public Spinner orientationTypeSpinner;
    /**
     * Parsed spinner_select.json: product type, then template label, then an object read for "id",
     * "support_component", "mateiral_type" and "mateiral_dir". It is re-parsed on every
     * onCreateView, so components appended to it do not pile up when the view is rebuilt.
     */
    public JSONObject spinnerConfig;

    /**
     * Holds the application context from onAttach, so the listeners do not keep the activity. It
     * is set to null in onDetach.
     */
    public Context context;
    /**
     * Mirrors the switch: read from "ad_config_mode" when the view is built and updated by the
     * switch listener. The test button checks it to decide whether to turn the switch on.
     */
    public Boolean adConfigEnabled;
    /**
     * Static, so it outlives this instance and its views. Turning the switch on sets it, and the
     * next close event uses it as startTime; it is 0 if no open has happened since the class
     * loaded.
     */
    public static long openTime = 0;

    /**
     * The framework recreates fragments through this public no-argument constructor, so all setup
     * happens in the lifecycle methods.
     */
    public AdConfigFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the application context rather than the one passed in, so nothing here holds the
        // activity after detach.
        this.context = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.view_adconfig, container, false);
        final Switch adSwitch = view.findViewById(R.id.ad_config_switch);
        AdToolsPrefs.getInstance();
        // With no stored value, the switch starts off.
        adConfigEnabled = context.getSharedPreferences("ad_tools", Context.MODE_PRIVATE)
                .getBoolean("ad_config_mode", false);
        // The state is restored before the listener is attached, so this does not fire an open or
        // close report.
        adSwitch.setChecked(adConfigEnabled);
        adSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adConfigEnabled = isChecked;
                // Turning the switch off disables the config and reports a "close" that runs from
                // the last openTime to now. Turning it on only stamps openTime and reports "open".
                // Both use report type 15.
                if (!isChecked) {
                    AdToolsPrefs.getInstance().setEnabled(context, false);
                    AdEventRecord record = new AdEventRecord();
                    record.endTime = System.currentTimeMillis();
                    record.startTime = openTime;
                    record.event = "close";
                    AdStatsReporter.report(context, record, 15);
                } else {
                    AdEventRecord record = new AdEventRecord();
                    openTime = System.currentTimeMillis();
                    record.startTime = openTime;
                    record.event = "open";
                    AdStatsReporter.report(context, record, 15);
                }
            }
        });

        // Rebuilt on each view creation because onDetach empties both maps. The empty key "" is
        // shown as "空", and keyByLabel maps "空" back to "".
        labelByKey = new HashMap();
        labelByKey.put("feed", "信息流模版");
        labelByKey.put("rsplash", "开屏");
        labelByKey.put("int", "插屏");
        labelByKey.put("rvideo", "激励视频");
        labelByKey.put("pvideo", "竖版视频自渲染");
        labelByKey.put("feeds_native", "信息流自渲染");
        labelByKey.put("lp", "落地页广告");
        labelByKey.put("dl", "下载广告");
        labelByKey.put("apo", "唤醒广告");
        labelByKey.put("video", "视频");
        labelByKey.put("image", "图片");
        labelByKey.put("", "空");
        labelByKey.put("shake", "摇一摇");
        labelByKey.put("slide", "滑一滑");
        labelByKey.put("atmosphere", "氛围组件");
        labelByKey.put("float_layer", "微动浮层");
        labelByKey.put("coupon_floated", "优惠券悬浮");
        labelByKey.put("coupon_flip", "优惠券翻页");
        labelByKey.put("flip_card", "翻卡组件");
        labelByKey.put("white_finger", "大白手");
        labelByKey.put("egg", "彩蛋");
        labelByKey.put("bubble", "气泡组件");
        labelByKey.put("bullet", "弹幕组件");
        labelByKey.put("book_mark", "书签样式");
        labelByKey.put("bag_and_rights", "福袋和权益卡片");
        labelByKey.put("interact_red_packet", "互动红包");
        labelByKey.put("interact_flip", "互动翻卡");
        labelByKey.put("mutable_click", "摇滑点");
        labelByKey.put("ad_shake", "开屏摇一摇");
        labelByKey.put("ad_slide", "开屏滑一滑");
        labelByKey.put("semicircle_slide", "圆弧滑一滑");
        labelByKey.put("discount_slide", "滑动优惠券");
        labelByKey.put("cd_conv", "激励倒计时");
        labelByKey.put("e_commerce_card", "开屏电商卡片");
        labelByKey.put("e_commerce", "电商卡片");
        labelByKey.put("ad_atmosphere", "开屏氛围组件");
        labelByKey.put("bubble_enable", "开屏气泡组件");
        labelByKey.put("coupon_discount", "限时折扣组件");
        labelByKey.put("one_purchase", "一元购");
        labelByKey.put("market_card", "营销卡片组件");
        labelByKey.put("notice_bar", "通知栏组件");
        labelByKey.put("two_stage_reward", "二段激励");
        labelByKey.put("btm_card", "吸底卡片");
        labelByKey.put("native_magnetic_patch", "优惠磁贴");
        labelByKey.put("hor", "横版");
        labelByKey.put("vert", "竖版");

        // Besides the reverse pairs, this map holds labels that only appear as template keys in
        // spinner_select.json. For example, "上图下文无icon" maps to "opt_style_28_1".
        keyByLabel = new HashMap();
        keyByLabel.put("开屏", "rsplash");
        keyByLabel.put("插屏", "int");
        keyByLabel.put("激励视频", "rvideo");
        keyByLabel.put("信息流模版", "feed");
        keyByLabel.put("竖版视频自渲染", "pvideo");
        keyByLabel.put("信息流自渲染", "feeds_native");
        keyByLabel.put("落地页广告", "lp");
        keyByLabel.put("下载广告", "dl");
        keyByLabel.put("唤醒广告", "apo");
        keyByLabel.put("空", "");
        keyByLabel.put("摇一摇", "shake");
        keyByLabel.put("滑一滑", "slide");
        keyByLabel.put("氛围组件", "atmosphere");
        keyByLabel.put("微动浮层", "float_layer");
        keyByLabel.put("优惠券悬浮", "coupon_floated");
        keyByLabel.put("优惠券翻页", "coupon_flip");
        keyByLabel.put("翻卡组件", "flip_card");
        keyByLabel.put("大白手", "white_finger");
        keyByLabel.put("彩蛋", "egg");
        keyByLabel.put("气泡组件", "bubble");
        keyByLabel.put("弹幕组件", "bullet");
        keyByLabel.put("书签样式", "book_mark");
        keyByLabel.put("福袋和权益卡片", "bag_and_rights");
        keyByLabel.put("互动红包", "interact_red_packet");
        keyByLabel.put("互动翻卡", "interact_flip");
        keyByLabel.put("摇滑点", "mutable_click");
        keyByLabel.put("开屏摇一摇", "ad_shake");
        keyByLabel.put("开屏滑一滑", "ad_slide");
        keyByLabel.put("圆弧滑一滑", "semicircle_slide");
        keyByLabel.put("滑动优惠券", "discount_slide");
        keyByLabel.put("激励倒计时", "cd_conv");
        keyByLabel.put("开屏电商卡片", "e_commerce_card");
        keyByLabel.put("电商卡片", "e_commerce");
        keyByLabel.put("开屏氛围组件", "ad_atmosphere");
        keyByLabel.put("开屏气泡组件", "bubble_enable");
        keyByLabel.put("限时折扣组件", "coupon_discount");
        keyByLabel.put("一元购", "one_purchase");
        keyByLabel.put("营销卡片组件", "market_card");
        keyByLabel.put("通知栏组件", "notice_bar");
        keyByLabel.put("二段激励", "two_stage_reward");
        keyByLabel.put("吸底卡片", "btm_card");
        keyByLabel.put("优惠磁贴", "native_magnetic_patch");
        keyByLabel.put("开屏模版", "splash_template");
        keyByLabel.put("draw流", "rvideo_draw");
        keyByLabel.put("吸顶", "rvideo_top");
        keyByLabel.put("小卡", "rvideo_small_card");
        keyByLabel.put("大卡", "rvideo_big_card");
        keyByLabel.put("超大卡", "rvideo_super_card");
        keyByLabel.put("居中", "rvideo_center");
        keyByLabel.put("横屏-左右分割", "rvideo_hor_left_video");
        keyByLabel.put("横屏-小卡", "rvideo_hor_small_card");
        keyByLabel.put("上图下文无icon", "opt_style_28_1");
        keyByLabel.put("上图下文有icon", "opt_style_28_2");
        keyByLabel.put("上图下对话框有icon", "opt_style_28_3");
        keyByLabel.put("上文下图默认", "opt_style_29");
        keyByLabel.put("上文下图无icon", "opt_style_29_1");
        keyByLabel.put("上文下图有icon", "opt_style_30");
        keyByLabel.put("左图右文默认", "opt_style_33");
        keyByLabel.put("左图右文有icon", "opt_style_33_1");
        keyByLabel.put("左图右文无icon", "opt_style_33_2");
        keyByLabel.put("左图右文-底通优惠券", "opt_style_33_3");
        keyByLabel.put("左图右文-通用优惠券", "opt_style_33_4");
        keyByLabel.put("左文右图", "opt_style_34");
        keyByLabel.put("三图有icon", "opt_style_36");
        keyByLabel.put("三图无icon", "opt_style_35");
        keyByLabel.put("竖版视频默认", "opt_style_41");
        keyByLabel.put("竖版视频有icon", "opt_style_41_1");
        keyByLabel.put("竖版视频悬挂", "opt_style_41_2");
        keyByLabel.put("竖版视频模版", "feed_native_template");
        keyByLabel.put("信息流自渲染模版", "feed_native_template");
        keyByLabel.put("1：1横板图片", "int_1_1_sec_hor_img");
        keyByLabel.put("1：1横板视频", "int_1_1_sec_hor_video");
        keyByLabel.put("1：1竖版图片", "int_1_1_sec_vert_img");
        keyByLabel.put("1：1竖版视频", "int_1_1_sec_vert_video");
        keyByLabel.put("2：3横板图片", "int_2_3_hor_img");
        keyByLabel.put("2：3横板视频", "int_2_3_hor_video");
        keyByLabel.put("2：3竖版图片", "int_2_3_vert_img");
        keyByLabel.put("2：3竖版视频", "int_2_3_vert_video");
        keyByLabel.put("9：16横板图片", "int_9_16_hor_img");
        keyByLabel.put("9：16横板视频", "int_9_16_hor_video");
        keyByLabel.put("9：16竖版图片", "int_9_16_vert_img");
        keyByLabel.put("9：16竖版视频", "int_9_16_vert_video");
        keyByLabel.put("9：16竖版视频卡片", "int_9_16_vert_video_card");
        keyByLabel.put("全屏横板图片", "int_full_hor_img");
        keyByLabel.put("全屏横板视频", "int_full_hor_video");
        keyByLabel.put("全屏竖版图片", "int_full_vert_img");
        keyByLabel.put("全屏竖版视频", "int_full_vert_video");
        keyByLabel.put("全屏竖版视频卡片", "int_full_vert_video_card");
        keyByLabel.put("横板模板-横版图片", "int_hor_full_hor_image");
        keyByLabel.put("横板模板-竖版图片", "int_hor_full_vert_image");
        keyByLabel.put("横板模板-横版视频", "int_hor_full_hor_video");
        keyByLabel.put("横板模板-竖版视频", "int_hor_full_vert_video");
        keyByLabel.put("9:16信封视频模板", "int_9_16_envel_video");
        keyByLabel.put("9:16信封图片模板", "int_9_16_envel_img");
        keyByLabel.put("横版", "hor");
        keyByLabel.put("竖版", "vert");
        keyByLabel.put("视频", "video");
        keyByLabel.put("图片", "image");

        prodTypeSpinner = view.findViewById(R.id.prod_type_spinner);
        prodTemplateSpinner = view.findViewById(R.id.prod_template_spinner);
        prodStyleSpinner = view.findViewById(R.id.prod_style_spinner);
        interactTypeSpinner = view.findViewById(R.id.interact_type_spinner);
        materialTypeSpinner = view.findViewById(R.id.material_type_spinner);
        orientationTypeSpinner = view.findViewById(R.id.orientation_type_spinner);
        final Button testBtn = view.findViewById(R.id.test_ad_btn);

        // 这里做了SDK的限制，如果低于该版本则进行禁止广告配置的操作
        AdSdkInfo info = AdToolsPrefs.getInstance().getSdkInfo(context);
        // Stays 0.0 if a part fails to parse, which is below the minimum and blocks the page.
        double currentVersion = 0.0;
        try {
            String[] parts = info.version.split("\\.");
            // Only the first two parts count. "10.2.3" gives 10 + 2/100 = 10.02, which passes; a
            // bare "9" gives 9.0, which is blocked.
            currentVersion = Integer.parseInt(parts[0]) + (parts.length > 1 ? Integer.parseInt(parts[1]) / 100.0 : 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Below the minimum the page is still built, but the overlay is shown as clickable and
        // focusable, so it takes the touches over the controls it covers.
        if (currentVersion < minSdkVersion) {
            Toast.makeText(context, "广告sdk版本过低，请升级至" + minSdkVersion + "，" +
                    "否则无法使用广告配置功能", Toast.LENGTH_LONG).show();
            final View overlay = view.findViewById(R.id.overlay);
            overlay.setVisibility(View.VISIBLE);
            overlay.setClickable(true);
            overlay.setFocusable(true);
            overlay.setFocusableInTouchMode(true);
        }

        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        // 读取配置后，遍历各组件文件，把组件加入对应模版所支持的组件列表
        try {
            in = assetManager.open("spinner_select.json");
            inputReader = new InputStreamReader(in);
            reader = new BufferedReader(inputReader);
            String line;
            StringBuilder builder = new StringBuilder(1024);
            // Lines are re-joined with '\n', and the whole text is parsed once into spinnerConfig.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            reader.close();
            String config = builder.toString();
            spinnerConfig = new JSONObject(config);

            // Each file name up to its last dot is the component key, and each top-level key in
            // the file is the id of a template that supports it. For example, a file shake.json
            // with the key "opt_style_28_1" appends "shake" to the support_component of every
            // template whose id is "opt_style_28_1".
            String[] components = assetManager.list("component");
            for (String component : components) {
                in = assetManager.open("component/" + component);
                inputReader = new InputStreamReader(in);
                reader = new BufferedReader(inputReader);
                builder = new StringBuilder(1024);
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
                reader.close();
                config = builder.toString();
                JSONObject obj = new JSONObject(config);
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // 将该组件添加进对应模版所支持的组件列表中
                    addSupportComponent(next, component.substring(0, component.lastIndexOf('.')));
                }
            }
        } catch (Throwable e) {
            // Any failure here stops the remaining files but keeps the components already added. A
            // failure before spinner_select.json is parsed leaves spinnerConfig as it was.
            e.printStackTrace();
        }

        try {
            ArrayList prodTypeList = new ArrayList<>();

            // Product types are the top-level keys in the order keys() returns, minus the first
            // one. addSupportComponent skips the same key.
            Iterator<String> iterator = spinnerConfig.keys();
            // 跳过第一项
            if (iterator.hasNext()) {
                iterator.next();
            }
            while (iterator.hasNext()) {
                String next = iterator.next();
                prodTypeList.add(next);
            }

            // The first lists come from the "feed" product and its "上图下文无icon" template, whatever
            // product type is first in the list. If either is missing, this block throws and the
            // error is rethrown below.
            JSONObject defaultSelect = spinnerConfig.optJSONObject("feed");
            ArrayList prodTemplateList = new ArrayList<>();
            iterator = defaultSelect.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                prodTemplateList.add(next);
            }

            JSONObject prodStyleConfig = defaultSelect.optJSONObject("上图下文无icon");
            JSONArray prodStyleList = prodStyleConfig.optJSONArray("support_component");
            // A missing array here makes fillSpinnerFromArray return early, leaving that list with
            // no adapter.
            JSONArray materialTypeList = prodStyleConfig.optJSONArray("mateiral_type");
            JSONArray orientationTypeList = prodStyleConfig.optJSONArray("mateiral_dir");

            // Interaction types are fixed here instead of read from the asset. fillSpinner shows
            // them by label; for example, "dl" appears as "下载广告".
            ArrayList interactTypeList = new ArrayList<>();
            interactTypeList.add("lp");
            interactTypeList.add("dl");
            interactTypeList.add("apo");

            fillSpinner(prodTypeSpinner, prodTypeList);
            fillSpinner(prodTemplateSpinner, prodTemplateList);
            fillSpinnerFromArray(prodStyleSpinner, prodStyleList);
            fillSpinner(interactTypeSpinner, interactTypeList);
            fillSpinnerFromArray(materialTypeSpinner, materialTypeList);
            fillSpinnerFromArray(orientationTypeSpinner, orientationTypeList);

        } catch (Exception e) {
            // Any failure while building the first lists is rethrown unchecked, which fails view
            // creation.
            throw new RuntimeException(e);
        }

        AdToolsPrefs.getInstance();
        SharedPreferences sp = context.getSharedPreferences("ad_tools", Context.MODE_PRIVATE);
        JSONObject json = null;
        try {
            // Holds the selections from the last test click, stored with the keys used in the
            // button listener.
            String strConfig = sp.getString("ad_config_spinner_array", "");
            if (!TextUtils.isEmpty(strConfig)) {
                json = new JSONObject(strConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Order matters because each refreshSpinners call replaces adapters and resets the
        // selection to 0. So the template is picked after the product refresh, and style, material
        // and orientation after the template refresh. The template is matched by its stored label
        // because labelByKey has no template entries.
        if (json != null) {
            selectItem(prodTypeSpinner, (String) labelByKey.get(json.optString("prod_type")));
            refreshSpinners(json.optString("prod_type"), "");
            selectItem(prodTemplateSpinner, json.optString("chinese_prod_template"));
            refreshSpinners(json.optString("prod_type"), json.optString("chinese_prod_template"));
            // A missing field reads as "", which labelByKey maps to "空". That item is selected if
            // the list has one; otherwise the list keeps its first item.
            selectItem(prodStyleSpinner, (String) labelByKey.get(json.optString("prod_style")));
            selectItem(interactTypeSpinner, (String) labelByKey.get(json.optString("interact_type")));
            selectItem(materialTypeSpinner, (String) labelByKey.get(json.optString("material_type")));
            selectItem(orientationTypeSpinner, (String) labelByKey.get(json.optString("orientation_type")));
        }

        testBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the switch on here fires its listener, which stamps openTime and reports
                // "open" before the config is saved.
                if (!adConfigEnabled) {
                    adSwitch.setChecked(true);
                }
                // 启用该配置
                AdToolsPrefs.getInstance().setEnabled(context, true);
                JSONObject json = new JSONObject();
                try {
                    // Each selected label is turned back into its key, e.g. "上图下文无icon" becomes
                    // "opt_style_28_1". A label with no entry gives null, and JSONObject.put with
                    // null leaves that field out.
                    json.put("prod_type", keyByLabel.get(String.valueOf(prodTypeSpinner.getSelectedItem())));
                    json.put("prod_template", keyByLabel.get(String.valueOf(prodTemplateSpinner.getSelectedItem())));
                    json.put("prod_style", keyByLabel.get(String.valueOf(prodStyleSpinner.getSelectedItem())));
                    json.put("interact_type", keyByLabel.get(String.valueOf(interactTypeSpinner.getSelectedItem())));
                    json.put("material_type", keyByLabel.get(String.valueOf(materialTypeSpinner.getSelectedItem())));
                    json.put("orientation_type", keyByLabel.get(String.valueOf(orientationTypeSpinner.getSelectedItem())));
                    // The template label is stored as well, so the next visit can select it again
                    // without a reverse lookup.
                    json.put("chinese_prod_template", String.valueOf(prodTemplateSpinner.getSelectedItem()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This is only a warning; the float-layer-with-video combination is still saved
                // below.
                if ("float_layer".equals(keyByLabel.get(String.valueOf(prodStyleSpinner.getSelectedItem())))
                        && "video".equals(keyByLabel.get(String.valueOf(materialTypeSpinner.getSelectedItem())))) {
                    Toast.makeText(context, R.string.float_layer_for_image, Toast.LENGTH_LONG).show();
                }

                // Serialized before the feeds_native rewrite below, so the restore copy keeps the
                // product the user picked and "信息流自渲染" can be selected again.
                String strConfig = String.valueOf(json);
                AdToolsPrefs.getInstance();
                SharedPreferences sp = context.getSharedPreferences("ad_tools", Context.MODE_PRIVATE);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("ad_config_spinner_array", strConfig);
                editor.apply();

                // Only the "ad_config_info" copy reports the native feed product as "feed"; every
                // other field matches the restore copy.
                if ("feeds_native".equals(json.optString("prod_type"))) {
                    try {
                        json.put("prod_type", "feed");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                String config = String.valueOf(json);
                AdToolsPrefs.getInstance();
                sp = context.getSharedPreferences("ad_tools", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putString("ad_config_info", config);
                editor.apply();

                Toast.makeText(context, R.string.ad_config_finish, Toast.LENGTH_LONG).show();
                // The record repeats the lookups from the spinners instead of reading json, so
                // prodType stays "feeds_native" here. It uses report type 16.
                AdEventRecord record = new AdEventRecord();
                record.startTime = System.currentTimeMillis();
                record.prodType = (String) keyByLabel.get(String.valueOf(prodTypeSpinner.getSelectedItem()));
                record.prodTemplate = (String) keyByLabel.get(String.valueOf(prodTemplateSpinner.getSelectedItem()));
                record.prodStyle = (String) keyByLabel.get(String.valueOf(prodStyleSpinner.getSelectedItem()));
                record.interactType = (String) keyByLabel.get(String.valueOf(interactTypeSpinner.getSelectedItem()));
                record.materialType = (String) keyByLabel.get(String.valueOf(materialTypeSpinner.getSelectedItem()));
                record.orientationType = (String) keyByLabel.get(String.valueOf(orientationTypeSpinner.getSelectedItem()));
                AdStatsReporter.report(context, record, 16);
            }
        });


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Picking a product type passes an empty template, which makes refreshSpinners rebuild the
        // template list and fill the other lists from its first template.
        prodTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                refreshSpinners((String) keyByLabel.get(String.valueOf(prodTypeSpinner.getSelectedItem())), "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Picking a template refills only style, material and orientation, using that template
        // label under the current product.
        prodTemplateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                refreshSpinners((String) keyByLabel.get(String.valueOf(prodTypeSpinner.getSelectedItem())), String.valueOf(prodTemplateSpinner.getSelectedItem()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The spinner fields are not released here; that happens in onDetach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both maps are emptied here, and onCreateView fills them again after the next attach.
        keyByLabel.clear();
        labelByKey.clear();
        // Listeners and adapters are removed before the fields are nulled, so the spinners stop
        // holding these listeners and label arrays.
        prodTypeSpinner.setOnItemSelectedListener(null);
        prodTemplateSpinner.setOnItemSelectedListener(null);
        prodStyleSpinner.setOnItemSelectedListener(null);
        interactTypeSpinner.setOnItemSelectedListener(null);
        materialTypeSpinner.setOnItemSelectedListener(null);
        orientationTypeSpinner.setOnItemSelectedListener(null);
        prodTypeSpinner.setAdapter(null);
        prodTemplateSpinner.setAdapter(null);
        prodStyleSpinner.setAdapter(null);
        interactTypeSpinner.setAdapter(null);
        materialTypeSpinner.setAdapter(null);
        orientationTypeSpinner.setAdapter(null);
        prodTypeSpinner = null;
        prodTemplateSpinner = null;
        prodStyleSpinner = null;
        interactTypeSpinner = null;
        materialTypeSpinner = null;
        orientationTypeSpinner = null;
        context = null;
    }

    /**
     * Each key is shown by its label if labelByKey has one, otherwise as is. For example, "feed"
     * shows "信息流模版", while a template key such as "上图下文无icon" has no entry and shows unchanged.
     * The first entry becomes current, and an empty list gives an empty adapter.
     */
    public void fillSpinner(Spinner spinner, ArrayList<String> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            String text = (String) labelByKey.get(items.get(i));
            if (text != null) {
                labels[i] = text;
            } else {
                labels[i] = items.get(i);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner_item, labels);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_stytle);
        spinner.setAdapter(adapter);
        spinner.setSelection(0, false);
    }

    /**
     * Unlike fillSpinner, a null or empty array returns before the spinner is touched, so it keeps
     * its previous adapter and selection.
     */
    public void fillSpinnerFromArray(Spinner spinner, JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        if (jsonArray.length() == 0) {
            return;
        }
        String[] arrayStr = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getString turns a non-string entry into text; entries are then labeled as in
                // fillSpinner.
                String text = (String) labelByKey.get(jsonArray.getString(i));
                if (text != null) {
                    arrayStr[i] = text;
                } else {
                    arrayStr[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner_item, arrayStr);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_stytle);
        spinner.setAdapter(adapter);
        spinner.setSelection(0, false);
    }

    /**
     * Selects the first item equal to text, without animation. A null spinner, adapter or text, or
     * no matching item, leaves the selection as it was.
     */
    public static void selectItem(Spinner spinner, String text) {
        if (spinner == null) {
            return;
        }
        if (spinner.getAdapter() == null) {
            return;
        }
        if (text == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            if (item instanceof String) {
                item = String.valueOf(item);
            }
            if (text.equals(item)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            spinner.setSelection(index, false);
        }
    }

    /**
     * prod is an internal key and template is a display label. With an empty template, all of the
     * product's template labels refill the template list and the first one's config drives the
     * other lists; otherwise only the named template's config is read. Any failure, such as an
     * unknown product, is rethrown unchecked.
     */
    public void refreshSpinners(String prod, String template) {
        try {
            JSONObject prodConfig = spinnerConfig.optJSONObject(prod);
            // Stays empty if the product has no templates, so the three lists below keep their
            // current items.
            JSONObject templateConfig = new JSONObject();
            if (TextUtils.isEmpty(template)) {
                ArrayList prodTemplateList = new ArrayList<>();
                Iterator<String> iterator = prodConfig.keys();
                if (iterator.hasNext()) {
                    String next = iterator.next();
                    prodTemplateList.add(next);
                    templateConfig = prodConfig.optJSONObject(next);
                }
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    prodTemplateList.add(next);
                }
                fillSpinner(prodTemplateSpinner, prodTemplateList);
            } else {
                templateConfig = prodConfig.optJSONObject(template);
            }

            // Each of these lists is replaced only when its array is present and non-empty.
            JSONArray prodStyleList = templateConfig.optJSONArray("support_component");
            JSONArray materialTypeArray = templateConfig.optJSONArray("mateiral_type");
            JSONArray orientationTypeArray = templateConfig.optJSONArray("mateiral_dir");

            fillSpinnerFromArray(prodStyleSpinner, prodStyleList);
            fillSpinnerFromArray(materialTypeSpinner, materialTypeArray);
            fillSpinnerFromArray(orientationTypeSpinner, orientationTypeArray);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends component to support_component of every template whose "id" equals type, under every
     * product type except the first key. Nothing prevents duplicates, so adding the same pair
     * twice lists it twice. It does nothing until spinnerConfig is loaded.
     */
    public void addSupportComponent(String type, String component) throws JSONException {
        if (spinnerConfig == null) {
            return;
        }
        Iterator<String> keys = spinnerConfig.keys();
        // 跳过第一项
        if (keys.hasNext()) {
            keys.next();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject spinnerOb = spinnerConfig.optJSONObject(key);
            Iterator<String> templateKeys = spinnerOb.keys();
            while (templateKeys.hasNext()) {
                String templateKey = templateKeys.next();
                // A template entry that is not an object, or that has no "id", throws
                // JSONException to the caller, which stops the component loading in onCreateView.
                JSONObject obj = spinnerOb.getJSONObject(templateKey);
                if (obj.getString("id").equals(type)) {
                    JSONArray jsonArray = obj.optJSONArray("support_component");
                    jsonArray.put(component);
                }
            }
        }
    }

}
