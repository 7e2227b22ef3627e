/*
 * Reads the three extras in initData, sets up the toolbar and print button, and fills the report
 * text views through showReport only when a weight record arrived. showReport assembles four text
 * blocks (member, main values, segment rows, analysis) with showSegment formatting each body part.
 * printReport later draws the laid-out report container onto a PDF page, writes it to the cache
 * and passes the file path to the system print service. onCreate only tints the status bar.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.metrics.AnalysisTextUtils;
import app.metrics.MeltaToUtil;
import app.metrics.WeightFormatter;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.PdfDocumentAdapter;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The body report of one eight-electrode measurement: the member, the main body values, the
 * segmental fat and muscle of arms, trunk and legs with their evaluation, and the analysis texts.
 * "Print" turns the report into a PDF in the cache folder and hands it to the Android print
 * framework (PdfDocumentAdapter), which can also save it as a PDF. Extras: "weight" (WeightInfo),
 * "ele" (ElectrodeInfo, may be absent) and "user" (User).
 */
public class ReportShowActivity extends SuperActivity {

    /**
     * When this is null, printing is disabled and showReport is never called. Every read inside
     * showReport relies on it being non-null.
     */
    private WeightInfo weightInfo;
    /**
     * May be null; then the five segment rows keep their layout text.
     */
    private ElectrodeInfo electrodeInfo;
    /**
     * May be null. The member block then drops the name, sex, age and height lines, but the value
     * is still handed as is to getArmMuscleRanges.
     */
    private User user;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_show;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The keys must match the ones the starting screen put into the intent.
        weightInfo = getIntent().getParcelableExtra("weight");
        electrodeInfo = getIntent().getParcelableExtra("ele");
        user = getIntent().getParcelableExtra("user");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        // The title and the print button share the report_print text.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("report_print", this, R.string.report_print));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView printButton = findViewById(R.id.body_report_print);
        printButton.setText(ViewHelper.getStringOrDefault("report_print", this, R.string.report_print));
        // The listener is attached before the null check, so the button always exists and is only
        // disabled below.
        printButton.setOnClickListener(v -> printReport());

        // Without a record there is nothing to show or print.
        if (weightInfo == null) {
            // The button is disabled rather than hidden. The return skips showReport, so every
            // report view keeps its layout default.
            printButton.setEnabled(false);
            return;
        }
        showReport();
    }

    private void showReport() {
        Context context = this;
        // With a user, the block is the nickname line, then sex, age and height, then the time.
        // Sex 1 gives the female label and any other value the male one. For example, height 170
        // ends that line with "170cm".
        StringBuilder member = new StringBuilder();
        if (user != null) {
            member.append(user.getNickname()).append('\n')
                    .append(user.getSex() == 1
                            ? ViewHelper.getStringOrDefault("report_female", context, R.string.report_female)
                            : ViewHelper.getStringOrDefault("report_male", context, R.string.report_male))
                    .append("  ").append(app.metrics.DateUtils.calculateAge(user.getBirthday()))
                    .append("  ").append(ViewHelper.getStringOrDefault("report_height_key", context, R.string.report_height_key))
                    .append(' ').append(user.getHeight()).append("cm\n");
        }
        // The measurement time is the last line and is added even without a user.
        member.append(DateUtils.formatDateTime(weightInfo.getMeasured_time()));
        this.<TextView>findViewById(R.id.report_member).setText(member);

        // Each row is "label: value" plus a newline, so the block ends with an empty line.
        StringBuilder values = new StringBuilder();
        appendRow(values, ViewHelper.getStringOrDefault("weight", context, R.string.weight),
                WeightFormatter.formatWeightLabel(weightInfo, MKHelper.getWeightUnit(), 1));
        appendRow(values, ViewHelper.getStringOrDefault("BMI", context, R.string.BMI), String.valueOf(MeltaToUtil.roundOneDecimal(weightInfo.getBmi())));
        appendRow(values, ViewHelper.getStringOrDefault("BFR", context, R.string.BFR), MeltaToUtil.formatPercent(weightInfo.getBfr()));
        appendRow(values, ViewHelper.getStringOrDefault("water_content_key", context, R.string.water_content_key), MeltaToUtil.formatPercent(weightInfo.getVwc()));
        appendRow(values, ViewHelper.getStringOrDefault("protein_content_key", context, R.string.protein_content_key), MeltaToUtil.formatPercent(weightInfo.getPp()));
        // Rounded to a whole number before the unit is added, so 1523.6 shows as "1524kcal".
        appendRow(values, ViewHelper.getStringOrDefault("BMR", context, R.string.BMR), Math.round(weightInfo.getBmr()) + "kcal");
        // Math.round rounds halves up, so 27.5 shows as 28.
        appendRow(values, ViewHelper.getStringOrDefault("bodyAge", context, R.string.bodyAge), String.valueOf(Math.round(weightInfo.getBodyage())));
        appendRow(values, ViewHelper.getStringOrDefault("report_body_type_all_called", context, R.string.report_body_type_all_called),
                AnalysisTextUtils.getBodyTypeText(weightInfo, context));
        this.<TextView>findViewById(R.id.report_values).setText(values);

        // The segmental rows stay empty when the record has no electrode data.
        if (electrodeInfo != null) {
            // The range arrays are fetched once and shared. Fat uses the same ranges for all five
            // parts, while muscle uses the user-based arm ranges for the first two rows and
            // muscleRanges for the other three.
            double[] fatRanges = AnalysisTextUtils.getBfrRanges();
            double[] armRanges = AnalysisTextUtils.getArmMuscleRanges(user);
            double[] muscleRanges = AnalysisTextUtils.getMuscleRanges();
            showSegment(R.id.report_lh_fat, R.id.report_lh_muscle, electrodeInfo.getLh_bfr(), electrodeInfo.getLh_rom(), fatRanges, armRanges);
            showSegment(R.id.report_rh_fat, R.id.report_rh_muscle, electrodeInfo.getRh_bfr(), electrodeInfo.getRh_rom(), fatRanges, armRanges);
            showSegment(R.id.report_torso_fat, R.id.report_torso_muscle, electrodeInfo.getTorso_bfr(), electrodeInfo.getTorso_rom(), fatRanges, muscleRanges);
            showSegment(R.id.report_lf_fat, R.id.report_lf_muscle, electrodeInfo.getLf_bfr(), electrodeInfo.getLf_rom(), fatRanges, muscleRanges);
            showSegment(R.id.report_rf_fat, R.id.report_rf_muscle, electrodeInfo.getRf_bfr(), electrodeInfo.getRf_rom(), fatRanges, muscleRanges);
        }

        // Two headed sections separated by a blank line. The ranges are fetched again here,
        // outside the electrode check, so the analysis appears even when the segment rows stay
        // empty.
        String analysis = ViewHelper.getStringOrDefault("key_body_fat_rate_analysis", context, R.string.key_body_fat_rate_analysis) + '\n'
                + AnalysisTextUtils.getBfrAnalysis(context, AnalysisTextUtils.getBfrRanges()) + "\n\n"
                + ViewHelper.getStringOrDefault("key_muscle_mass_analysis", context, R.string.key_muscle_mass_analysis) + '\n'
                + AnalysisTextUtils.getMuscleAnalysis(context, AnalysisTextUtils.getArmMuscleRanges(user), AnalysisTextUtils.getMuscleRanges());
        this.<TextView>findViewById(R.id.report_analysis).setText(analysis);
    }

    /**
     * Produces, for example, "BMI: 22.4" followed by a newline.
     */
    private static void appendRow(StringBuilder builder, String label, String value) {
        builder.append(label).append(": ").append(value).append('\n');
    }

    /**
     * One body part: fat and muscle in percent of the standard, each with its evaluation.
     */
    private void showSegment(int fatId, int muscleId, double fat, double muscle, double[] fatRanges, double[] muscleRanges) {
        // Each cell is the formatted percent, a space, then the level text judged against the
        // ranges passed for that row.
        this.<TextView>findViewById(fatId).setText(MeltaToUtil.formatPercent(fat) + " " + AnalysisTextUtils.getLevelText(this, fat, fatRanges));
        this.<TextView>findViewById(muscleId).setText(MeltaToUtil.formatPercent(muscle) + " " + AnalysisTextUtils.getLevelText(this, muscle, muscleRanges));
    }

    /**
     * Draws the report onto one PDF page of its own size, writes it to the cache folder and opens
     * the print dialog for it.
     */
    private void printReport() {
        // The container's current pixel size becomes the page size, so it must already be laid
        // out.
        View report = findViewById(R.id.body_report_print_container);
        // Before layout the size is 0, and a page of that size cannot be made, so the click does
        // nothing.
        if (report.getWidth() <= 0 || report.getHeight() <= 0) {
            return;
        }
        // A fixed name, so each print overwrites the previous file.
        File file = new File(getCacheDir(), "body_report.pdf");
        PdfDocument document = new PdfDocument();
        // A single page the size of the view; a tall report becomes one long page, not several.
        PdfDocument.Page page = document.startPage(
                new PdfDocument.PageInfo.Builder(report.getWidth(), report.getHeight(), 1).create());
        // The white fill goes first so that transparent parts of the view print white.
        page.getCanvas().drawColor(Color.WHITE);
        report.draw(page.getCanvas());
        document.finishPage(page);
        // Try-with-resources closes the stream before finally closes the document. On IOException
        // the toast shows the message and the return keeps the print dialog from opening on a
        // partial file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (IOException e) {
            ToastUtils.showShort(e.getMessage());
            return;
        } finally {
            document.close();
        }
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job is named after the app, and null attributes leave paper and layout to the print
        // dialog.
        printManager.print(getString(R.string.app_name), new PdfDocumentAdapter(this, file.getPath()), null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
