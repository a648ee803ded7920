package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

// Members of AlertKind from a third-party class of the same obfuscated name (a weighted sliding percentile); nothing calls them.
public final class AlertKindUncalled {
    public final int titleResId;            // title string resource; for sample buffers the weight capacity
    public int cachedType;      // selected weather type, -1 = not loaded yet; for sample buffers the total weight
    public int severity;    // default weather type; for sample buffers the number of pooled samples
    public int code;     // alert code; for sample buffers the next sample sequence number
    public Object context;            // settings the kind is bound to; for sample buffers the sample pool
    public Serializable data;               // cached title; for sample buffers the sample list
    public int sortState;              // alert type string resource; for sample buffers the sort order: -1 none, 0 by value, 1 by sequence
    public static final LruCache orderComparator;
    public static final LruCache valueComparator;

    static {
        orderComparator = new LruCache(18);
        valueComparator = new LruCache(19);
    }

    public AlertKindUncalled(int resId) {
        this.titleResId = resId;
        this.context = new WeightedSample[5];
        this.data = new ArrayList<>();
        this.sortState = -1;
    }

    public void addSample(float value, int weight) {
        WeightedSample sample;
        WeightedSample[] pool = (WeightedSample[]) context;
        ArrayList<WeightedSample> samples = (ArrayList<WeightedSample>) data;
        if(this.sortState != 1) {
            Collections.sort(samples, orderComparator);
            this.sortState = 1;
        }
// get a sample instance: reuse one if available

          if (this.severity>0) {
              sample = pool[--this.severity];
          }
          else {
              sample = new WeightedSample();
          }


        sample.order = this.code++;
        sample.weight = weight;
        sample.value = value;

// add the sample to the list
samples.add(sample);
           this.cachedType += weight;

// drop the oldest weight until the total fits the capacity
while (true) {
    if (this.cachedType <= this.titleResId) {
        return;
    }
    int total = this.cachedType;
    int capacity = this.titleResId;
    int excess = total - capacity;
    WeightedSample oldest = samples.get(0);
    int oldestWeight = oldest.weight;
    if (oldestWeight > excess) {
        oldest.weight = oldestWeight - excess;
        this.cachedType -= excess;
        return;
    }
    this.cachedType -= oldestWeight;
    samples.remove(0);
    int pooled = this.severity  ;
    if (pooled >=  5) {
        continue;
    }
    this.severity =pooled+1;
    pool[pooled] = oldest;
}

}

    public float getMedianValue(){
        ArrayList samples = (ArrayList)data;
        if (sortState !=0) {
            Collections.sort(samples,valueComparator);
            sortState = 0;
        }
        float halfTotal = cachedType * 0.5f;
        int accumulated = 0;

        int i = 0;

        while (i< samples.size()) {
            WeightedSample sample = (WeightedSample) samples.get(i);
            accumulated += sample.weight;
            if (accumulated >= halfTotal) {
                return sample.value;
            }

            i++;
        }
        if (samples.isEmpty()) {
            return  Float.NaN;
        }
          WeightedSample last =  (WeightedSample) CommonHelpers.getFromEnd( 1,  samples);

        return last.value;

     }
}
