/*
 * Shuffles through Arrays.asList, a fixed-size list backed by the clone, so the swaps made by
 * Collections.shuffle land in the array that is returned.
 */
package helpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * Shuffles the texts of a list screen, so every start shows them in a new order.
 */
public class PostProcessor {
    private final String[] posts;

    public PostProcessor(String[] posts) {
        this.posts = posts;
    }

    /** Returns a shuffled copy; the given array keeps its order. */
    public String[] process() {
        String[] shuffled = posts.clone();
        Collections.shuffle(Arrays.asList(shuffled));
        return shuffled;
    }
}
