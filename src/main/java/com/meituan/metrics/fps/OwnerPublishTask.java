/*
 * Runnable that holds a sampler and calls FpsSampler.publishOwner on it when run.
 */
package com.meituan.metrics.fps;

 public final class OwnerPublishTask implements Runnable {

     public final FpsSampler sampler;

     public OwnerPublishTask(FpsSampler fpsSampler) {
         this.sampler = fpsSampler;
     }

     @Override
     public final void run() {
         FpsSampler.publishOwner(this.sampler);
     }
 }
