/*
 * Monthly counterpart of the ranking card. It inflates its layout and labels it with the current
 * month and year in the app's language. It then sets the description and score label from the
 * signed-in account and adds the layout. Hosts later push the position, score and user total, each
 * through formatGroupedNumber, and attach click handlers for the detail, information and score
 * buttons.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.SessionPreferences;
import app.ui.binding.FrameRankingMonthViewBinding;
import app.util.AppPreferences;
import app.util.ExtensionsKt;
import app.utils.AppUtils;

import es.velvitro.pichincha.R;

import kotlin.Lazy;

import config.Configuration2;

import di.ServiceLocator;

public class RankingMonthFrame extends FrameLayout {

    private FrameRankingMonthViewBinding binding;
    /**
     * Field initializers run after super() returns and before the constructor calls init, so this
     * Lazy is already set when init reads the language code.
     */
    Lazy<AppPreferences> rankingProvider = ServiceLocator.getLazy(AppPreferences.class);

    public RankingMonthFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The monthly score text appears only when score is enabled and ranking is not; otherwise the
     * ranking text is used. The separator stays visible only when both are on, and a missing
     * account counts as both off.
     */
    private void updateDescription() {
        Configuration2 userAccount = ServiceLocator.getLazy(SessionPreferences.class).getValue()
                .getAccount();
        boolean hasGamification = userAccount != null && userAccount.getGamification() != null;
        boolean showRanking = hasGamification && userAccount.getGamification().isRankingEnabled();
        boolean showScore = hasGamification && userAccount.getGamification().isScoreEnabled();
        if (!showRanking && showScore) {
            binding.txtDescriptionMonth.setText(getContext().getString(R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION));
            if (AppUtils.isTablet()) {
                // On tablets, constrain the score view to the content layout
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.scoreMonthView.getLayoutParams();
                params.startToStart = binding.contentLayout.getId();
                binding.scoreMonthView.setLayoutParams(params);
            }
        } else {
            binding.txtDescriptionMonth.setText(getContext().getString(R.string.GAMIFICATION_MONTHLY_RANKING_DESCRIPTION));
        }
        if (!(showRanking && showScore)) {
            binding.viewSeparateMonth.setVisibility(GONE);
        }
    }

    private void init(Context context) {
        binding = FrameRankingMonthViewBinding.inflate(LayoutInflater.from(context));
        // Keeps only the part before the first hyphen, e.g. "es-EC" yields "es"; a code without a
        // hyphen is passed whole.
        binding.currentMonth.setText(AppUtils.getMonthYear(rankingProvider.getValue().getLanguageCode().split("-")[0]));
        updateDescription();
        setLearningScore();
        addView(binding.getRoot());
    }

    /**
     * Falls back to the bundled label whenever the account, its learning settings, its score or
     * the label is null.
     */
    private void setLearningScore() {
        String scoreLabel = getContext().getString(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
        Configuration2 account = ServiceLocator.getLazy(SessionPreferences.class).getValue().getAccount();
        if (account != null && account.getLearning() != null &&
                account.getLearning().getScore() != null &&
                account.getLearning().getScore().getLabel() != null) {
            scoreLabel = ServiceLocator.getLazy(SessionPreferences.class).getValue()
                    .getAccount().getLearning().getScore().getLabel();
        }
        binding.txtMonthPoint.setText(scoreLabel);
    }


    public void setMonthCurrentPosition(int currentPosition) {
        binding.currentPositionMonth.setText(ExtensionsKt.formatGroupedNumber(String.valueOf(currentPosition)));
    }

    public void setMonthScore(int currentPoint) {
        binding.currentPointMonth.setText(ExtensionsKt.formatGroupedNumber(String.valueOf(currentPoint)));
    }

    public void setMonthTotalUsers(int totalPosition) {
        // For example, 1200 is shown as "/ " followed by the grouped form of "1200".
        binding.positionMonthTotal.setText("/ " + ExtensionsKt.formatGroupedNumber(String.valueOf(totalPosition)));
    }

    public void setOnClickDetail(OnClickListener listener) {
        binding.buttonRankingMonth.setOnClickListener(listener);
    }

    public void setOnClickMoreInformation(OnClickListener listener) {
        binding.txtMoreInformationMonth.setOnClickListener(listener);
    }

    public void setOnClickScoreDetails(OnClickListener listener) {
        binding.buttonPointMonth.setOnClickListener(listener);
    }

}
