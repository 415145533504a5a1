/*
 * Animates Word Up result rows by flipping them like cards when they change from the empty side to
 * the answer side, and leaves other item changes to DefaultItemAnimator. The pre- and post-layout
 * hooks record in a FlippedInfo whether each answer holder is flipped, and animateChange reads the
 * post-layout value to decide whether to play a flip. Each running flip is stored in mAnimatorMap
 * under its holder. The outer set's end listener reports the holder finished and removes its
 * entry, both when the set completes and when it is cancelled. endAnimation, endAnimations and a
 * repeated animateChange stop a flip by cancelling that set, and isRunning stays true while the
 * map has entries.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

class WUChangeItemAnimator extends DefaultItemAnimator {
    /**
     * Camera distance in dp. It is multiplied by screen density before use; for example, at
     * density 2.0 the camera sits 1300 px away, so the perspective looks alike on every screen.
     */
    private static int CAM_DISTANCE = 650;
    // Flip animations currently running, keyed by the view holder they animate
    private ArrayMap<ViewHolder, AnimatorInfo> mAnimatorMap = new ArrayMap<>();
    /**
     * The empty side speeds up as it turns to edge-on and the answer side slows as it settles, so
     * the two halves meet at full speed around 90 degrees.
     */
    private AccelerateInterpolator mAccelerateInterpolator = new AccelerateInterpolator();
    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();

    /**
     * Copies the holder's flip state into the info. Holders of other types keep the default false,
     * so they never trigger a flip.
     */
    private ItemHolderInfo getItemHolderInfo(ViewHolder viewHolder, FlippedInfo info) {
        if (viewHolder instanceof WUResultsAdapter.AnswerViewHolder) {
            WUResultsAdapter.AnswerViewHolder holder = (WUResultsAdapter.AnswerViewHolder) viewHolder;
            info.flipped = holder.isFlipped();
        }
        return info;
    }

    private class FlippedInfo extends ItemHolderInfo {
        boolean flipped = false;
    }

    @Override
    public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull ViewHolder viewHolder,
                                                     int changeFlags, @NonNull List<Object> payloads) {
        // The cast holds because the superclass fills an info from obtainHolderInfo, which here
        // always returns a FlippedInfo.
        return getItemHolderInfo(viewHolder, (FlippedInfo) super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads));
    }

    @Override
    public ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull ViewHolder viewHolder) {
        return getItemHolderInfo(viewHolder, (FlippedInfo) super.recordPostLayoutInformation(state, viewHolder));
    }

    @Override
    public ItemHolderInfo obtainHolderInfo() {
        return new FlippedInfo();
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull ViewHolder viewHolder) {
        // Keeping the same holder makes oldHolder == newHolder in animateChange, which is the only
        // case that plays the flip.
        return true;  // Always reuse the ViewHolder during change animations
    }

    /**
     * Holds the animators this ChangeAnimator manages for one view holder
     */
    private class AnimatorInfo {
        // The set that plays the two rotation animators
        Animator overallAnim;
        // Rotates the empty view out; null when it was not played
        ObjectAnimator oldTextRotator;
        // Rotates the answer view in
        ObjectAnimator newTextRotator;

        public AnimatorInfo(Animator overallAnim, ObjectAnimator oldTextRotator,
                            ObjectAnimator newTextRotator) {
            this.overallAnim = overallAnim;
            this.oldTextRotator = oldTextRotator;
            this.newTextRotator = newTextRotator;
        }
    }

    /**
     * Cancels the flip animation running for the given holder, if any.
     */
    @Override
    public void endAnimation(ViewHolder item) {
        // The superclass stops its own default animations first. Then any flip for this holder is
        // cancelled, and the cancel runs the end listener, which dispatches finished and drops the
        // map entry.
        super.endAnimation(item);

        if (!mAnimatorMap.isEmpty()) {
            for (int i = mAnimatorMap.size() - 1; i >= 0; --i) {
                ViewHolder viewHolder = mAnimatorMap.keyAt(i);
                if (item == viewHolder) {
                    mAnimatorMap.valueAt(i).overallAnim.cancel();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Keeps RecyclerView waiting until every flip has ended.
        return super.isRunning() || !mAnimatorMap.isEmpty();
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        // End any lingering animations, afterwards, the listener will remove each item
        // from the map
        if (!mAnimatorMap.isEmpty()) {
            // Runs backwards because each cancel removes its entry from the map through the end
            // listener, and removing from the back leaves the lower indices still valid.
            for (int i = mAnimatorMap.size() - 1; i >= 0; --i) {
                AnimatorInfo animatorInfo = mAnimatorMap.valueAt(i);
                if (animatorInfo != null) {
                    animatorInfo.overallAnim.cancel();
                }
            }
        }
    }


    @Override
    public boolean animateChange(@NonNull final ViewHolder oldHolder, @NonNull final ViewHolder newHolder,
                                 @NonNull ItemHolderInfo preInfo,
                                 @NonNull ItemHolderInfo postInfo) {
        // Different holders get the superclass's default change animation.
        if (oldHolder != newHolder) {
            // run this animator only when oldHolder and newHolder are the same
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }

        // Other holder types play no flip and return true.
        if (!(newHolder instanceof WUResultsAdapter.AnswerViewHolder)) {
            return true;
        }
        WUResultsAdapter.AnswerViewHolder holder = (WUResultsAdapter.AnswerViewHolder) newHolder;

        boolean answerFlipped = ((FlippedInfo) postInfo).flipped;
        final View answerContainer = holder.getAnswerContainer();
        final View emptyContainer = holder.getEmptyViewContainer();

        // A change back to the empty side stops any flip and snaps the row upright with the answer
        // hidden. Returning false tells RecyclerView there is nothing pending to run.
        if (!answerFlipped) {
            endAnimation(newHolder);
            emptyContainer.setRotationX(0);
            emptyContainer.setVisibility(View.VISIBLE);
            answerContainer.setVisibility(View.GONE);
            // Only a change to the answer side plays the flip.
            dispatchAnimationFinished(newHolder);
            return false;
        }

        float scale = emptyContainer.getContext().getResources().getDisplayMetrics().density;
        emptyContainer.setCameraDistance(CAM_DISTANCE * scale);
        answerContainer.setCameraDistance(CAM_DISTANCE * scale);

        // A flip may still be running for this holder if the item changed again quickly.
        final AnimatorInfo oldAnimatorInfo = mAnimatorMap.get(newHolder);
        ObjectAnimator oldAnim = null, newAnim;
        Animator overallAnim;
        // Use these values to prepare new animations and synchronize new animations with
        // any existing ones (if they are still running)
        long currentTime = 0;
        boolean removingOldAnim = false;
        if (oldAnimatorInfo != null) {
            removingOldAnim = oldAnimatorInfo.oldTextRotator != null &&
                    oldAnimatorInfo.oldTextRotator.isRunning();
            // Takes the play time of whichever half was still running. For example, if the empty
            // side was 120 ms into its turn, the new empty rotator restarts at 120 ms.
            currentTime = removingOldAnim ?
                    oldAnimatorInfo.oldTextRotator.getCurrentPlayTime() :
                    oldAnimatorInfo.newTextRotator.getCurrentPlayTime();
            // Cancelling here fires the old set's end listener, which removes the map entry. The
            // new entry is put only at the end of this method, so that removal cannot drop it.
            oldAnimatorInfo.overallAnim.cancel();
        }

        // If the old flip had already reached the answer half, the empty side is not rotated
        // again, and visibility stays as the earlier run left it.
        if (oldAnimatorInfo == null || removingOldAnim) {
            // Rotate the empty view out, unless a previous animation had already finished
            // that part
            oldAnim = ObjectAnimator.ofFloat(emptyContainer, View.ROTATION_X, 0, 90);

            oldAnim.setInterpolator(mAccelerateInterpolator);
            if (oldAnimatorInfo != null) {
                // Start animation right here where we left off previously
                oldAnim.setCurrentPlayTime(currentTime);
            }
            oldAnim.addListener(new AnimatorListenerAdapter() {
                boolean mCanceled = false;
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                // Starting with the empty side shown hides the answer while the empty side turns
                // away.
                @Override
                public void onAnimationStart(Animator animation) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    answerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At 90 degrees the empty side is edge-on, so swapping visibility here lets
                    // the answer appear as it starts turning in from -90.
                    if (!mCanceled) {
                        emptyContainer.setVisibility(View.GONE);
                        answerContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Rotate the answer view in, resuming where a previous animation left off
        newAnim = ObjectAnimator.ofFloat(answerContainer, View.ROTATION_X, -90, 0);
        newAnim.setInterpolator(mDecelerateInterpolator);
        // Resumes the answer half at the play time it had reached, so a repeated change does not
        // restart the flip.
        if (oldAnimatorInfo != null && !removingOldAnim) {
            newAnim.setCurrentPlayTime(currentTime);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (oldAnim != null) {
            // The empty side turns first and the answer follows. With ValueAnimator's default 300
            // ms duration, a full flip takes 600 ms.
            animatorSet.playSequentially(oldAnim, newAnim);
        } else {
            animatorSet.play(newAnim);
        }
        overallAnim = animatorSet;
        AnimatorSet overallAnimatorSet = new AnimatorSet();
        overallAnimatorSet.playTogether(overallAnim);
        // This listener is the only place a flip reports completion, and it runs on both normal
        // end and cancel.
        overallAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dispatchAnimationFinished(newHolder);
                mAnimatorMap.remove(newHolder);
            }
        });
        overallAnimatorSet.start();
        // Keeps both rotators so a later change can read how far each half got.
        AnimatorInfo newAnimatorInfo = new AnimatorInfo(overallAnimatorSet, oldAnim, newAnim);
        mAnimatorMap.put(newHolder, newAnimatorInfo);

        return true;
    }
}
