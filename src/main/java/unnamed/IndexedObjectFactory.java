/*
 * Produces one object per call, chosen by the index fixed at construction; invoke() builds a new
 * instance every time and keeps nothing, so two calls never return the same object. Indices 0 to
 * 28 each map to one type. Among them, 7, 10, 13, 25 and 28 build an IndexedFactoryHolder with 17,
 * 18, 19, 20 and 21, and 22 builds an EntityResolver.
 */
package unnamed;

public final class IndexedObjectFactory extends Lambda implements Function0 {
   public final int index;

   public IndexedObjectFactory(LazyRegistry registry, int index) {
      super(0);
      this.index = index;
   }

   @Override
   public final Object invoke() {
       switch (this.index) {
           case 0: {
               return new ObjectFactoryZero();
           }
           case 1: {
               return new ObjectFactoryOne();
           }
           case 2: {
               return new ObjectFactoryTwo();
           }
           case 3: {
               return new ObjectFactoryThree();
           }
           case 4: {
               return new ObjectFactoryFour();
           }
           case 5: {
               return new ObjectFactoryFive();
           }
           case 6: {
               return new ObjectFactorySix();
           }
           // Positions 7, 10, 13, 25 and 28 share one holder type and differ only in the number
           // passed in, which rises by one at each of those positions.
           case 7: {
               return new IndexedFactoryHolder(17);
           }
           case 8: {
               return new ObjectFactoryEight();
           }
           case 9: {
               return new ObjectFactoryNine();
           }
           case 10: {
               return new IndexedFactoryHolder(18);
           }
           case 11: {
               return new ObjectFactoryEleven();
           }
           case 12: {
               return new ObjectFactoryTwelve();
           }
           case 13: {
               return new IndexedFactoryHolder(19);
           }
           case 14: {
               return new ObjectFactoryFourteen();
           }
           case 15: {
               return new ObjectFactoryFifteen();
           }
           case 16: {
               return new ObjectFactorySixteen();
           }
           case 17: {
               return new ObjectFactorySeventeen();
           }
           case 18: {
               return new ObjectFactoryEighteen();
           }
           case 19: {
               return new ObjectFactoryNineteen();
           }
           case 20: {
               return new ObjectFactoryTwenty();
           }
           case 21: {
               return new ObjectFactoryTwentyOne();
           }
           case 22: {
               return new EntityResolver();
           }
           case 23: {
               return new ObjectFactoryTwentyThree();
           }
           case 24: {
               return new ObjectFactoryTwentyFour();
           }
           case 25: {
               return new IndexedFactoryHolder(20);
           }
           case 26: {
               return new ObjectFactoryTwentySix();
           }
           case 27: {
               return new ObjectFactoryTwentySeven();
           }
           case 28: {
               return new IndexedFactoryHolder(21);
           }
       }
       // Negative indices and any index above 28 reach this line.
       return new ObjectFactoryDefault();
   }
}
