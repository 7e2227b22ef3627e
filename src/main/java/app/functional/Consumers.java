/*
 * Joins an elvis Consumer and a java.util.function Consumer into one Consumer that runs before,
 * then after.
 */
package app.functional;

import java.util.Objects;
import java.util.function.Consumer;

public abstract class Consumers  {

	public static Consumer andThen(com.thanosfisherman.elvis.interfaces.Consumer before, Consumer after) {
		Objects.requireNonNull(after);
		return x -> { before.accept(x); after.accept(x); };
	}

}
