package database;

/** Told when DatabaseHolder creates its database file. */
public interface CreationListener {
}
