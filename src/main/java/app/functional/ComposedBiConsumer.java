/*
 * Bi-consumer that passes the same two arguments to first and then to second through
 * BiConsumers.acceptBoth, so if first throws, second does not run; andThen nests this object in
 * another ComposedBiConsumer.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.BiConsumer;

public final class ComposedBiConsumer implements BiConsumer {

	public final BiConsumer first;

	public final BiConsumer second;

	public ComposedBiConsumer(BiConsumer first, BiConsumer second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final void accept(Object t, Object b) {
		BiConsumers.acceptBoth(first, second, t, b);
	}

	@Override
	public BiConsumer andThen(BiConsumer after) {
		return BiConsumers.andThen(this, after);
	}
}
