/*
 * Declares the repository implementation over MembershipApi, with no members of its own.
 */
package app.data.repository

import api.MembershipApi
import app.contracts.ApiRepository

class ApiRepositoryImpl(private val api: MembershipApi) : ApiRepository
