/*
 * Static helpers for composed bi-consumers: andThen rejects a null after and builds a
 * ComposedBiConsumer, whose accept calls acceptBoth to run first, then second.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.BiConsumer;

import java.util.Objects;

public abstract class BiConsumers {

	public static BiConsumer andThen(BiConsumer before, BiConsumer after) {
		Objects.requireNonNull(after);
		return new ComposedBiConsumer(before, after);
	}

	public static void acceptBoth(BiConsumer first, BiConsumer second, Object t, Object x) {
		first.accept(t, x);
		second.accept(t, x);
	}


}
