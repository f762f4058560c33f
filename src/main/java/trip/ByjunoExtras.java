package trip;

/** Extra data a store carries for Byjuno invoice payment; persisted with the store. */
public class ByjunoExtras {
}
