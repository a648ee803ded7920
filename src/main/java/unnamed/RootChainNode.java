/*
 * This supervisor job attaches to its parent on construction and decides whether its chain of
 * ancestors reaches a job that reports itself top level.
 */
package unnamed;

public class RootChainNode extends CancelableJob {
   public final boolean isTopLevel;
   
   @Override
   public final boolean isTopLevel() {
      return this.isTopLevel;
   }
   
   @Override
   public final boolean isSupervisor() {
      return true;
   }
   
   public RootChainNode(Job parent) {
      super(true);
      this.attachParent(parent);
      ParentJob parentHandle = this.getParentHandle();
      ChildJob childJob;   
      childJob = (ChildJob)(parentHandle instanceof ChildJob ? parentHandle :  null);
      CancelableJob nextJob = childJob != null ? childJob.getJob(): null;
      // The walk climbs through ChildJob handles. The flag becomes true at the first ancestor job,
      // the direct parent's job included, whose isTopLevel() is true. It becomes false once a
      // handle yields no job, including when the first handle is not a ChildJob.
      if ((CancelableJob)nextJob != null) {
         CancelableJob it = (CancelableJob)nextJob;  
         for(; !it.isTopLevel(); it = (CancelableJob)nextJob) {
            parentHandle = it.getParentHandle();
            childJob = (ChildJob)(parentHandle instanceof ChildJob ? parentHandle :  null);
            nextJob = childJob != null ? childJob.getJob(): null;
            if ((CancelableJob)nextJob == null) {  
               this.isTopLevel = false ;
               return;
            }
         }
         this.isTopLevel = true;
      } else {    
         this.isTopLevel = false ;
      }
   }
}
