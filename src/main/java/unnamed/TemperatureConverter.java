package unnamed;

// Archive temperatures are kept in Fahrenheit; converts a Celsius value to that scale.
public final class TemperatureConverter {
    public static float convert(float celsius) {
        return celsius * 9.0F / 5.0F + 32.0F;
    }
}
