// Stand-in for AppleSkin's FoodValues: the hunger and saturation a food restores.
package squeek.appleskin.api.food;

public class FoodValues {
    public final int hunger;
    public final float saturation;

    public FoodValues(int hunger, float saturation) {
        this.hunger = hunger;
        this.saturation = saturation;
    }
}
