/*
 * Runs a use case and turns each entity it emits into a view-model value through this object's own
 * call method. The result then passes through a LoadStateTransformer that is handed the state and
 * error subjects, and each surviving value is pushed to the data subject. load runs the
 * onBeforeLoad hook before subscribing to useCase.execute2. Every subscription goes into one
 * composite, which dispose cancels. Observers read states, errors and data as shared streams.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.PrintErrorObserver;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseViewModel2<P, Entity, VM>
      implements ViewModel<P, VM>, ResultFunc<Entity, VM> {
   public UseCase<P, Entity> useCase;
   /**
    * A serialized BehaviorSubject replays the latest state to new subscribers and keeps emissions
    * from different threads in order.
    */
   public SerializedSubject<LoadState, LoadState> stateSubject =
         BehaviorSubject.<LoadState>create().toSerialized();
   /**
    * A PublishSubject does not replay, so subscribers only see errors raised after they subscribe.
    */
   public SerializedSubject<Throwable, Throwable> errorSubject =
         PublishSubject.<Throwable>create().toSerialized();
   /**
    * New data subscribers get the last result first.
    */
   public BehaviorSubject<VM> dataSubject = BehaviorSubject.create();
   public CompositeSubscription subscriptions = new CompositeSubscription();
   public LoadStateTransformer<VM> resultHandler;

   public BaseViewModel2(UseCase<P, Entity> useCase) {
      this.useCase = useCase;
      resultHandler = new LoadStateTransformer<>(stateSubject, errorSubject);
      // getResultChecker can be overridden, and PageViewModel sets the validator again from its
      // own constructor.
      resultHandler.setValidator(getResultChecker());
   }

   /**
    * The default checker never treats a result as empty and never extracts an error from it.
    */
   public ResultChecker getResultChecker() {
      return new ResultChecker<VM>() {
         @Override public boolean isEmpty(VM obj) {
            return false;
         }

         @Override public Throwable getError(VM value) {
            return null;
         }
      };
   }

   @Override public void load(PageParams<P> params) {
      onBeforeLoad(params);
      subscribeTo(useCase.execute2(params));
   }

   public void onBeforeLoad(PageParams<P> params) {
   }

   /**
    * Operators run in order: map via this object's call, then the result handler, then the push to
    * dataSubject. The subscription is kept so dispose can cancel it.
    */
   public void subscribeTo(Observable<? extends Entity> observable) {
      subscriptions.add(observable
            .map(this)
            .compose(resultHandler)
            .doOnNext(new Action1<VM>() {
               @Override public void call(VM result) {
                  dataSubject.onNext(result);
               }
            })
            .subscribe(PrintErrorObserver.INSTANCE));
   }

   /**
    * Once the composite is unsubscribed, any subscription added to it later is unsubscribed at
    * once.
    */
   @Override public final void dispose() {
      subscriptions.unsubscribe();
   }

   @Override public Observable<LoadState> observeStates() {
      return stateSubject.share();
   }

   @Override public final Observable<Throwable> observeErrors() {
      return errorSubject.share();
   }

   @Override public Observable<VM> observeData() {
      return dataSubject.share();
   }
}
