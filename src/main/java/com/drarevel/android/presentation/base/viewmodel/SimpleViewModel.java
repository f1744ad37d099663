/*
 * View model whose use case already yields the view-model type, so results pass through unchanged
 * and it reports no item count.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.usecase.UseCase;

public class SimpleViewModel<Params, VM> extends BaseViewModel2<Params, VM, VM> {

   public SimpleViewModel(UseCase<Params, VM> useCase) {
      super(useCase);
   }

   @Override public VM call(VM vm) {
      return vm;
   }

   @Override public final int getCount() {
      return 0;
   }
}
