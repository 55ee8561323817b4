// Stand-in for Minecraft's Entity: the vehicle and air supply. Public fields hold the state a scenario sets.
package net.minecraft.world.entity;

public class Entity {
    public Entity vehicle;
    public int airSupply = 300;

    public Entity getVehicle() { return vehicle; }

    public int getAirSupply() { return airSupply; }

    public int getMaxAirSupply() { return 300; }
}
