/*
 * A FrameLayout that inflates the global ranking card and fills its static texts from the
 * signed-in account once, at construction. It exposes setters that a host uses later for numbers
 * and click handlers. The account is read from SessionPreferences through the ServiceLocator only
 * in init, so settings changed afterwards show only in a newly built frame. Every numeric setter
 * passes its value through formatGroupedNumber.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.SessionPreferences;
import databinding.FrameRankingGlobalViewBinding;
import app.util.ExtensionsKt;
import app.utils.AppUtils;

import es.velvitro.pichincha.R;

import config.Configuration2;

import di.ServiceLocator;

public class RankingGlobalFrame extends FrameLayout {

    /**
     * Created in init, which the constructor calls, so every public setter can use it once the
     * view exists.
     */
    private FrameRankingGlobalViewBinding binding;

    public RankingGlobalFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Picks the description and layout from two flags. For example, ranking on and score off gives
     * the ranking text and hides the separator, while score on and ranking off gives the score
     * text.
     */
    private void updateDescription() {
        // Like setLearningScore, a missing account or missing gamification settings keeps the
        // default, which here is both flags off.
        Configuration2 userAccount = ServiceLocator.getLazy(SessionPreferences.class).getValue().getAccount();
        boolean hasGamification = userAccount != null && userAccount.getGamification() != null;
        boolean showRanking = hasGamification && userAccount.getGamification().isRankingEnabled();
        boolean showScore = hasGamification && userAccount.getGamification().isScoreEnabled();
        // Only the score-only case gets the score text; both on, ranking only, and neither all
        // fall through to the ranking text.
        if (!showRanking && showScore) {
            binding.txtDescriptionGlobal.setText(getContext().getString(R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION));
            if (AppUtils.isTablet()) {
                // On tablets, constrain the score view to the content layout
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.scoreGlobalView.getLayoutParams();
                params.startToStart = binding.contentLayout.getId();
                binding.scoreGlobalView.setLayoutParams(params);
            }
        } else {
            binding.txtDescriptionGlobal.setText(getContext().getString(R.string.GAMIFICATION_GLOBAL_RANKING_DESCRIPTION));
        }
        // The separator is left as inflated only when both sections are enabled.
        if (!(showRanking && showScore)) {
            binding.viewSeparateGlobal.setVisibility(GONE);
        }
    }

    private void init(Context context) {

        // Inflated without a parent and added as this frame's child at the end of init, after its
        // texts are set.
        binding = FrameRankingGlobalViewBinding.inflate(LayoutInflater.from(context));
        setLearningScore();
        updateDescription();
        addView(binding.getRoot());
    }

    /**
     * Uses the account's learning score label when every link of that chain is non-null, else the
     * bundled string resource.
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
        binding.txtGlobalPoint.setText(scoreLabel);
    }

    public void setMonthCurrentPosition(int currentPosition) {
        binding.currentPositionGlobal.setText(ExtensionsKt.formatGroupedNumber(String.valueOf(currentPosition)));
    }

    public void setMonthScore(int currentPoint) {
        binding.currentPointGlobal.setText(ExtensionsKt.formatGroupedNumber(String.valueOf(currentPoint)));
    }

    public void setMonthTotalUsers(int totalPosition) {
        // Shows the total after a "/ " prefix, e.g. 250 becomes "/ " followed by the grouped form
        // of "250".
        binding.positionGlobalTotal.setText("/ " + ExtensionsKt.formatGroupedNumber(String.valueOf(totalPosition)));
    }

    public void setOnClickDetail(OnClickListener listener) {
        binding.buttonRankingGlobal.setOnClickListener(listener);
    }

    public void setOnClickMoreInformation(OnClickListener listener) {
        binding.txtMoreInformationGlobal.setOnClickListener(listener);
    }

    public void setOnClickScoreDetails(OnClickListener listener) {
        binding.buttonPointGlobal.setOnClickListener(listener);
    }
}
