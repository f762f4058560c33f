/*
 * Abstract base holding a name that is fixed at construction.
 */
package ch.datatrans.payment;

abstract class AuthRequest {

  private String name;

  AuthRequest(String name) {
    this.name = name;
  }

  String getName() {
    return name;
  }
}
