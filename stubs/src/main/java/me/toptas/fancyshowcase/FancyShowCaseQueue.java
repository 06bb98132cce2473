// Stand-in for FancyShowCaseQueue (me.toptas.fancyshowcase): shows its showcase views one after another.
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Deque;

public class FancyShowCaseQueue {
    private final Deque<FancyShowCaseView> queue = new ArrayDeque<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = queue.poll();
        if (next == null) return;
        next.onDone = this::show;
        next.show();
    }
}
