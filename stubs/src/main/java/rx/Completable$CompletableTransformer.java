// Stand-in: RxJava 1.1's Completable.CompletableTransformer, dropped in RxJava 1.3 (the build's version, the one that runs under Robolectric); rxlifecycle 0.6.1, whose names the code calls, links against it.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
