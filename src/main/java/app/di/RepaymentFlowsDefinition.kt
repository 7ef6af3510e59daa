package app.di

import app.charge.bratenex.RepaymentFlows
import org.koin.core.definition.Definition

// Represents a view model service definition.
val RepaymentFlowsDefinition: Definition<RepaymentFlows> = { RepaymentFlows() }
