/*
 * Shows up to two recommended problem texts on a RecommendProblemView. run makes no changes when
 * the list or any of the four view fields it uses is null; otherwise it copies the list and fills
 * one text per entry.
 */
package app.feedback;

import android.view.View;

import com.baidu.mobads.tools.aichat.RecommendProblemView;

import java.util.ArrayList;
import java.util.List;

public final class RecommendUpdateTask implements Runnable {
    public final ArrayList list;
    public final RecommendProblemView view;

    public RecommendUpdateTask(RecommendProblemView view, ArrayList list) {
        this.view = view;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.list == null) {
            return;
        }
        if (this.view.f == null || this.view.d == null || this.view.g == null || this.view.e == null) {
            return;
        }
        // Copying first means the size checks and reads below all use one snapshot.
        List<String> problems = new ArrayList(this.list);
        // Entries past the second are ignored, and each missing entry has its pair of views set to
        // GONE so it takes no space: a one-item list shows the first pair and hides the second.
        if (problems.size() > 0) {
            this.view.f.setText(problems.get(0));
            this.view.d.setVisibility(View.VISIBLE);
        } else {
            this.view.d.setVisibility(View.GONE);
        }
        if (problems.size() > 1) {
            this.view.g.setText(problems.get(1));
            this.view.e.setVisibility(View.VISIBLE);
        } else {
            this.view.e.setVisibility(View.GONE);
        }
    }

}
