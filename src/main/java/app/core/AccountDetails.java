package app.core;

/** The account that AccountRepository.loadAccount resumes with. */
public final class AccountDetails {
}
