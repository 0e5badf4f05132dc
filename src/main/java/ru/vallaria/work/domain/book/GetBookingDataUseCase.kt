/*
 * Fetches booking data, sorts it by date and drops entries with no places, returning the outcome
 * as a Result.
 */
package ru.vallaria.work.domain.book

import java.time.LocalDate

import ru.vallaria.work.data.repo.BookRepository
import ru.vallaria.work.domain.book.entities.BookingData

class GetBookingDataUseCase(private val repository: BookRepository) {
    suspend operator fun invoke(): Result<List<BookingData>> {
        val dataRequest = repository.getBookingInfo()
        return if (dataRequest.isSuccess){
            // LocalDate.parse expects ISO dates, so a malformed one throws out of invoke rather
            // than becoming a failure Result.
            val data = (dataRequest.getOrThrow()).sortedBy { LocalDate.parse(it.date) }.filter { it.places.isNotEmpty() }
            Result.success(data)
        }
        else{
            val error = dataRequest.exceptionOrNull()!!
            Result.failure(error)
            }
        }
}
